package pop.bubble.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends GameTestBase {

    @Test
    public void startsAndStopsWithItsPartsJoined() {
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mActivityContentView, content.getChildAt(0));
        assertTrue(activity.mGoogleApiClient.isConnected());
        assertEquals(Arrays.asList("callBackProductPrice [coins_small, $0.99]", "callBackProductPrice [coins_large, $4.99]"),
                NativeGame.calls);

        controller.pause().stop();
        assertFalse(activity.mGoogleApiClient.isConnected());
        controller.destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
