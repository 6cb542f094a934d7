/*
 * Checks the activity's lifecycle wiring, the logging flag, the returned-day event and cache
 * trimming. Each test launches the app through GameTestBase, then reads the calls NativeGame
 * records or the state Robolectric exposes.
 */
package pop.bubble.pocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import pop.bubble.pocket.main.BubbleShooterOriginal;
import pop.bubble.pocket.utilities.Logger;

public class AppTest extends GameTestBase {

    @Test
    public void startsAndStopsWithItsPartsJoined() {
        // Prices given before launch are served by the billing store and reach the game in
        // insertion order.
        prices.put("coins_small", "$0.99");
        prices.put("coins_large", "$4.99");
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mActivityContentView, content.getChildAt(0));
        assertTrue(activity.mGoogleApiClient.isConnected());
        assertEquals(Arrays.asList("callBackProductPrice [coins_small, $0.99]", "callBackProductPrice [coins_large, $4.99]"),
                NativeGame.calls);
        BubbleShooterOriginal.showAdPopup();
        idle();
        AdView banner = (AdView) ((ViewGroup) latestPopup().getContentView()).getChildAt(0);
        assertNotNull(banner.getAdListener());

        // Stopping disconnects the Play Games client. Destroying unbinds the billing connection
        // and clears the banner's listener.
        controller.pause().stop();
        assertFalse(activity.mGoogleApiClient.isConnected());
        controller.destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNull(banner.getAdListener());
    }

    @Test
    public void loggingFollowsTheStoredFlagAcrossRestarts() {
        Logger.setJavaLogFlagEnable(true);
        // Recreating the application rereads the logging flag.
        app.onCreate();
        assertTrue(Logger.isLoggingEnabled());
        Logger.logmsg("Test", "on");
        Logger.showToast(app, "on");
        Logger.logMediationNetWorks();
        assertEquals(Logger.ILYON_QA_LOGS + "on", ShadowLog.getLogsForTag("Test").get(0).msg);
        assertEquals("on", ShadowToast.getTextOfLatestToast());
        // Mediation logging writes two entries under the Mediators tag.
        assertEquals(2, ShadowLog.getLogsForTag("Mediators").size());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // Storing logging_enabled as false and recreating the app turns logging off: neither a new
        // log line nor a new toast appears.
        preferences.edit().putBoolean("logging_enabled", false).commit();
        app.onCreate();
        assertFalse(Logger.isLoggingEnabled());
        Logger.logmsg("Test", "off");
        Logger.showToast(app, "off");
        assertEquals(1, ShadowLog.getLogsForTag("Test").size());
        assertEquals("on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnedDayReportedOnceWholeDaysHavePassed() {
        // The app was installed 302,400,000 ms ago, which is 84 hours or three and a half days, so
        // the report counts 3 whole days.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                ShadowSystem.currentTimeMillis() - 302400000L;
        launch();
        assertTrue(NativeGame.calls.contains("callBackReturnedDayEvent [3]"));
        NativeGame.calls.clear();
        // Pausing and resuming does not report the day again.
        controller.pause().resume();
        assertTrue(NativeGame.calls.isEmpty());
    }

    @Test
    public void cacheEmptiedAtStartOnlyOverItsLimit() throws Exception {
        File small = new File(app.getCacheDir(), "small");
        // A 1 KiB file is far under the 10 MiB limit and survives launch.
        new RandomAccessFile(small, "rw").setLength(1024);
        launch();
        assertTrue(small.exists());

        File dir = new File(app.getCacheDir(), "images");
        dir.mkdir();
        // The 11 MiB inside a subdirectory is counted, so the next launch empties the cache,
        // including the earlier small file, but keeps the directory.
        new RandomAccessFile(new File(dir, "big"), "rw").setLength(11 * 1024 * 1024);
        launch();
        assertEquals(0, app.getCacheDir().list().length);
        assertTrue(app.getCacheDir().exists());
    }
}
