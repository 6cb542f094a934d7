package pop.bubble.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import pop.bubble.pocket.main.BubbleShooterOriginal;

public class AppTest extends GameTestBase {

    @Test
    public void startsAndStopsWithItsPartsJoined() {
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mActivityContentView, content.getChildAt(0));
        assertTrue(activity.mGoogleApiClient.isConnected());
        assertEquals(Arrays.asList("callBackProductPrice [coins_small, $0.99]", "callBackProductPrice [coins_large, $4.99]"),
                NativeGame.calls);

        BubbleShooterOriginal.showAdPopup();
        idle();
        AdView banner = (AdView) ((ViewGroup) AdsTest.latestPopup().getContentView()).getChildAt(0);
        assertNotNull(banner.getAdListener());

        controller.pause().stop();
        assertFalse(activity.mGoogleApiClient.isConnected());
        controller.destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        assertNull(banner.getAdListener());
    }

    @Test
    public void returnedDayReportedOnceWholeDaysHavePassed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                ShadowSystem.currentTimeMillis() - 302400000L;
        launch();
        assertTrue(NativeGame.calls.contains("callBackReturnedDayEvent [3]"));
        NativeGame.calls.clear();
        controller.pause().resume();
        assertTrue(NativeGame.calls.isEmpty());
    }
}
