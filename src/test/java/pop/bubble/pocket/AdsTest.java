/*
 * Exercises the activity's ad paths under Robolectric: the banner popup, the interstitial with its
 * pre-layer, the more-games ad, the video callback, mute and ad unit lookups. Each test launches
 * through GameTestBase. It then checks the popups the app opens and the callBack* calls that
 * NativeGame records, running the main looper with idle or idleFor where the app posts work.
 */
package pop.bubble.pocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.android.gms.ads.MobileAds;
import com.ilyon.crosspromotion.CrossPromotion;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;

import pop.bubble.pocket.ads.AdMobMetaDataManager;
import pop.bubble.pocket.ads.AdsUnitProvider;
import pop.bubble.pocket.ads.InterstitialPreLayer;
import pop.bubble.pocket.ads.VideoAds;
import pop.bubble.pocket.main.BubbleShooterOriginal;

public class AdsTest extends GameTestBase {

    @Test
    public void bannerShowsAtTheBottomHidesAndShowsAgain() {
        launch();
        BubbleShooterOriginal.showAdPopup();
        // Banner loading is posted to the main looper, so the looper must be idled before the
        // popup exists.
        idle();
        PopupWindow popup = latestPopup();
        View adView = ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, adView.getVisibility());
        // The BOTTOM gravity is carried by the popup's own window layout parameters.
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).gravity);
        assertTrue(activity.isBannerAdLoaded());

        // removeAds dismisses the popup and hides the ad view rather than dropping it. The same
        // popup and view are shown again below.
        BubbleShooterOriginal.removeAds();
        assertFalse(popup.isShowing());
        assertEquals(View.INVISIBLE, adView.getVisibility());

        BubbleShooterOriginal.showAdPopup();
        idle();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void bannerNotLoadedWithoutNetwork() {
        // The network is cut before launch, so the first banner request already sees no
        // connection.
        noNetwork();
        launch();
        BubbleShooterOriginal.showAdPopup();
        idle();
        assertFalse(activity.isBannerAdLoaded());
    }

    @Test
    @Config(qualifiers = "h700dp-xxhdpi")
    public void bannerHeightAddsTenDpOfMarginsOnlyWhenOn() {
        launch();
        // xxhdpi scales 1 dp to 3 px, so 150 px is 50 dp. The margins add 30 px, which is 10 dp.
        assertEquals(150, BubbleShooterOriginal.getBannerHeight());
        BubbleShooterOriginal.bannerMarginsON = true;
        assertEquals(180, BubbleShooterOriginal.getBannerHeight());
    }

    @Test
    public void interstitialShownWithItsPreLayerThenReportedFinished() {
        launch();
        BubbleShooterOriginal.loadFullScreenAdPopup();
        idle();
        BubbleShooterOriginal.showFullScreenAdPopup();
        // Showing reports the ad finished to the game once. The pre-layer popup was made but is
        // closed afterwards.
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeGame.calls);
        PopupWindow preLayer = latestPopup();
        assertNotNull(preLayer);
        assertFalse(preLayer.isShowing());

        NativeGame.calls.clear();
        // A second show, with no new load, still reports finished once.
        BubbleShooterOriginal.showFullScreenAdPopup();
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeGame.calls);
    }

    @Test
    public void interstitialRefusedWhileCrossPromotionIsOpenOrWhenItFailedToLoad() {
        launch();
        BubbleShooterOriginal.loadFullScreenAdPopup();
        idle();
        CrossPromotion.isCPOpened = true;
        // While cross promotion is open, the show is refused at once: finished is reported and no
        // popup is made.
        BubbleShooterOriginal.showFullScreenAdPopup();
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeGame.calls);
        assertNull(latestPopup());

        CrossPromotion.isCPOpened = false;
        noNetwork();
        // After a relaunch without network, the list holds two finished reports once load and show
        // have run, and there is again no popup.
        launch();
        NativeGame.calls.clear();
        BubbleShooterOriginal.loadFullScreenAdPopup();
        idle();
        BubbleShooterOriginal.showFullScreenAdPopup();
        assertEquals(Arrays.asList("callBackAdFinished", "callBackAdFinished"), NativeGame.calls);
        assertNull(latestPopup());
    }

    @Test
    public void moreGamesAdShownOnceThenReportedFinished() {
        launch();
        BubbleShooterOriginal.moreGamesClicked();
        // idleFor lets delayed main-looper work run for up to a minute ahead, before the report is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeGame.calls);
        assertFalse(latestPopup().isShowing());

        noNetwork();
        NativeGame.calls.clear();
        // Without network, the click still ends with one finished report.
        BubbleShooterOriginal.moreGamesClicked();
        idle();
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeGame.calls);
    }

    @Test
    public void preInterstitialLayerTakesATapOnlyAfterTwoSeconds() {
        launch();
        new InterstitialPreLayer().showPreInterstitial();
        PopupWindow layer = latestPopup();
        View content = layer.getContentView();
        assertTrue(layer.isShowing());
        // For the first two seconds the layer is shown, but its content is hidden and disabled, so
        // it cannot be tapped.
        assertFalse(content.isEnabled());
        assertEquals(View.INVISIBLE, content.getVisibility());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(content.isEnabled());
        assertEquals(View.VISIBLE, content.getVisibility());
        // A tap then closes the layer and reports the ad finished.
        content.performClick();
        assertFalse(layer.isShowing());
        assertEquals(Collections.singletonList("callBackAdFinished"), NativeGame.calls);
    }

    @Test
    public void adSoundFollowsTheGamesMute() {
        // No launch is needed here: muting maps to an app volume of 0 and unmuting maps to 1.
        BubbleShooterOriginal.setMobileAdsMute(true);
        assertEquals(0f, MobileAds.getAppVolume(), 0f);
        BubbleShooterOriginal.setMobileAdsMute(false);
        assertEquals(1f, MobileAds.getAppVolume(), 0f);
    }

    @Test
    public void videoResultReachesTheGameAndNoVideoIsShown() throws Exception {
        launch();
        // The engine thread's call does not reach the game at once. The report is posted to the
        // main looper and appears only after idle.
        Thread engine = new Thread(() -> new VideoAds().CallBackVideoFinished("level", true));
        engine.start();
        engine.join();
        assertTrue(NativeGame.calls.isEmpty());
        idle();
        assertEquals(Collections.singletonList("callBackVideoFinished [level, true]"), NativeGame.calls);
        assertFalse(VideoAds.canShow());
    }

    @Test
    public void adUnitsComeFromResourcesAndErrorTextsOnlyForKnownCodes() {
        assertEquals(app.getString(R.string.banner_ad_unit_id), AdsUnitProvider.getAdUnit(app, AdsUnitProvider.BANNER));
        assertEquals(app.getString(R.string.interstitial_ad_unit_id), AdsUnitProvider.getAdUnit(app, AdsUnitProvider.MORE_GAMES));
        // The native interstitial kind gets null.
        assertNull(AdsUnitProvider.getAdUnit(app, AdsUnitProvider.INTERSTITIAL_NATIVE));
        assertTrue(AdMobMetaDataManager.ErrorCode.getErrorMessage(2).contains("network"));
        // Codes without a text give null rather than a default message.
        assertNull(AdMobMetaDataManager.ErrorCode.getErrorMessage(4));
    }
}
