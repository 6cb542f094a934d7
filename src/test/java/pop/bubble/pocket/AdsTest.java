package pop.bubble.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pop.bubble.pocket.main.BubbleShooterOriginal;

public class AdsTest extends GameTestBase {

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void bannerShowsAtTheBottomHidesAndShowsAgain() {
        launch();
        BubbleShooterOriginal.showAdPopup();
        idle();
        PopupWindow popup = latestPopup();
        View adView = ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).gravity);
        assertTrue(activity.isBannerAdLoaded());

        BubbleShooterOriginal.removeAds();
        assertFalse(popup.isShowing());
        assertEquals(View.INVISIBLE, adView.getVisibility());

        BubbleShooterOriginal.showAdPopup();
        idle();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
