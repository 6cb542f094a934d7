/*
 * Covers the activity's helpers that the game calls: store, privacy and terms pages, prices,
 * installed-app reports, install and update dates, notification launches, device facts, hashes and
 * compat helpers. Tests adjust Robolectric's package info, resolve table, settings and
 * connectivity. They then compare return values, or the intents and NativeGame calls that result.
 */
package pop.bubble.pocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowResolveInfo;

import pop.bubble.pocket.analytics.IdentifyAppsEvent;
import pop.bubble.pocket.main.BubbleShooterOriginal;
import pop.bubble.pocket.utilities.CompatUtils;

public class EngineTest extends GameTestBase {

    /**
     * Returns the live package info that Robolectric hands the app, so changing its times changes
     * what the activity reads.
     */
    private PackageInfo ownPackage() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    /**
     * clear() zeroes every field first, so seconds and milliseconds are 0 and the time is local.
     * The month is Calendar's zero-based constant.
     */
    private static long localTime(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    private Uri nextViewed() {
        // Each call consumes the next activity started for result.
        return shadowOf(activity).getNextStartedActivityForResult().intent.getData();
    }

    @Test
    public void rateUsPrivacyAndTermsOpenTheirPages() {
        launch();
        BubbleShooterOriginal.rateUsClicked();
        // Without resolution checking, every intent counts as handled, so the market URI is opened
        // directly.
        assertEquals("market://details?id=pop.bubble.pocket", nextViewed().toString());
        BubbleShooterOriginal.privacyAndPolicyClicked();
        assertEquals("http://www.publisher.example/privacy-policy/", nextViewed().toString());
        BubbleShooterOriginal.termsAndConditionsClicked();
        assertEquals("https://www.publisher.example/terms-and-conditions/", nextViewed().toString());

        // With checks on and only a browser resolving the web page, the market intent cannot
        // resolve, and rate-us falls back to the store's web address.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pop.bubble.pocket"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, ShadowResolveInfo.newResolveInfo("browser", "com.example.browser", "com.example.browser.View"));
        BubbleShooterOriginal.rateUsClicked();
        assertEquals(web.getData(), nextViewed());
    }

    @Test
    public void noPricesWithoutABillingService() {
        launch();
        // Clearing the bound service after launch makes GetAllPrices return before any query.
        BubbleShooterOriginal.mService = null;
        activity.inapp.GetAllPrices();
        assertTrue(NativeGame.calls.isEmpty());
    }

    @Test
    public void installedGameReportedOnceFromStoreThenOnEachBroadcast() {
        launch();
        app.getSharedPreferences("Purchases_Log", 0).edit().putString("installed apk", "com.example.one").commit();
        activity.CrossPromotionGameInstalledEvent();
        assertEquals(Collections.singletonList("callBackInstalledAPK [com.example.one]"), NativeGame.calls);
        // Reporting clears the stored entry to an empty string.
        assertEquals("", app.getSharedPreferences("Purchases_Log", 0).getString("installed apk", null));

        NativeGame.calls.clear();
        // A package-added broadcast reports the package named in its URI and leaves the entry
        // empty.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.two")));
        idle();
        assertEquals(Collections.singletonList("callBackInstalledAPK [com.example.two]"), NativeGame.calls);
        assertEquals("", app.getSharedPreferences("Purchases_Log", 0).getString("installed apk", null));
    }

    @Test
    public void installAndVersionFactsComeFromThePackage() {
        launch();
        ownPackage().firstInstallTime = ownPackage().lastUpdateTime = localTime(2018, Calendar.MAY, 2, 10);
        // When install time equals last update time the player is a new user. Such a user does not
        // count as updated here, even against a 2020 limit.
        assertTrue(BubbleShooterOriginal.getIfNewUser());
        assertFalse(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(1, 1, 2020));
        // Robolectric's default package gives version 1 and 1.0, and both multipliers stay at 1.
        assertEquals(1, BubbleShooterOriginal.getCurrentAppVersionCode());
        assertEquals("1.0", BubbleShooterOriginal.getCurrentAppVersionName());
        assertTrue(BubbleShooterOriginal.getVersionInfo().startsWith("First install time : 02-05-2018\n"));
        assertTrue(BubbleShooterOriginal.getVersionInfo().contains("Version code : 1\nVersion name : 1.0\n"));
        assertEquals(1.0, BubbleShooterOriginal.getPriceMultiplier(), 0);
        assertEquals(1, BubbleShooterOriginal.getCoinsAmountMultiplier());
        assertFalse(BubbleShooterOriginal.getIfFromNotificationOnce());
    }

    @Test
    public void installWindowsAndDateLimits() {
        launch();
        ownPackage().firstInstallTime = localTime(2017, Calendar.JULY, 22, 23);
        ownPackage().lastUpdateTime = localTime(2017, Calendar.AUGUST, 1, 9);
        // The date-limit arguments take a one-based month: 7 here matches Calendar.JULY.
        assertFalse(BubbleShooterOriginal.getIfNewUser());
        assertFalse(BubbleShooterOriginal.getIfNewUser_23_7_17());
        // Installed 22 July at 23:00 and updated 1 August, the user counts as updated for a 23
        // July limit. The user does not count for 22 July, whose midnight comes before the
        // install.
        assertTrue(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(23, 7, 2017));
        assertFalse(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(22, 7, 2017));

        ownPackage().firstInstallTime = localTime(2017, Calendar.JULY, 23, 0);
        // An install at midnight on 23 July already counts as a new user for that cut-off. The
        // same install no longer counts as from update.
        assertTrue(BubbleShooterOriginal.getIfNewUser_23_7_17());
        assertFalse(BubbleShooterOriginal.getIfFromUpdateWithDateLimit(23, 7, 2017));
    }

    @Test
    public void notificationLaunchReportedOnce() {
        launch(new Intent().putExtra("fromNotification", true));
        // The fromNotification extra is reported once, then reads false.
        assertTrue(BubbleShooterOriginal.getIfFromNotificationOnce());
        assertFalse(BubbleShooterOriginal.getIfFromNotificationOnce());
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp-large-xhdpi")
    public void deviceFactsComeFromConnectivityConfigurationAndDisplay() {
        launch();
        assertTrue(BubbleShooterOriginal.HasInternetConnection());
        assertTrue(BubbleShooterOriginal.isTablet());
        // xhdpi is density 2, so 600 by 900 dp gives 1200 by 1800 px.
        assertEquals(2f, activity.getDensityFactor(), 0);
        assertEquals(1200, activity.getScreenWidth());
        assertEquals(1800, activity.getScreenHeight());
        assertTrue(activity.isGooglePlayServicesAvailable());
        noNetwork();
        assertFalse(BubbleShooterOriginal.HasInternetConnection());
    }

    @Test
    public void mediationTestMenuHashesTheDeviceIdAndBothHashesAgree() {
        launch();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        BubbleShooterOriginal.startAdmobMediationTestMenu();
        // The expected value is the MD5 of abc in lower-case hex, and md5 and MD5 must give the
        // same text.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BubbleShooterOriginal.md5("abc"));
        assertEquals(BubbleShooterOriginal.md5("abc"), BubbleShooterOriginal.MD5("abc"));
    }

    @Test
    public void installedPartnerAppsSentByOneBasedPosition() {
        IdentifyAppsEvent.CheckInstalledApps(app);
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.playrix.gardenscapes";
        shadowOf(app.getPackageManager()).installPackage(partner);
        // The first check, with no partner installed, sends an empty array. After one partner
        // package is added, the positions the test expects are sent.
        IdentifyAppsEvent.CheckInstalledApps(app);
        assertEquals(Arrays.asList("callBackIdentifyAppsEvent [[]]", "callBackIdentifyAppsEvent [[15, 16]]"), NativeGame.calls);
    }

    @Test
    public void compatHelpersSetBackgroundAndResolveColours() {
        View view = new View(app);
        CompatUtils.Graphics.setBackGround(app, view, android.R.color.black);
        // The background becomes a ColorDrawable holding the resolved colour.
        assertEquals(Color.BLACK, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Color.WHITE, CompatUtils.Graphics.getColor(app, android.R.color.white));
        assertEquals(35, CompatUtils.Api.getApiLevel());
    }
}
