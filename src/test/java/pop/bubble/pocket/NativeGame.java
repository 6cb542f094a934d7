// Stands in for the native game, libcocos2dcpp, and for NativeActivity's NDK glue, under
// Robolectric: each callBack* native that the Java side calls lands in a shadow below, which
// records it with its arguments in calls; the activity starts without loading native code.
package pop.bubble.pocket;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import pop.bubble.pocket.ads.VideoAds;
import pop.bubble.pocket.analytics.IdentifyAppsEvent;
import pop.bubble.pocket.main.BubbleShooterOriginal;
import pop.bubble.pocket.outsource.InAppPurchases;

public class NativeGame {

    /** What the game received, in order, as "callBackName arguments". */
    public static final List<String> calls = new ArrayList<>();

    static void received(String callBack, Object... args) {
        calls.add(args.length == 0 ? callBack : callBack + " " + Arrays.deepToString(args));
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }

    /** NativeActivity's own onCreate loads the game's native code; only Activity's runs here. */
    @Implements(NativeActivity.class)
    public static class ShadowNativeActivity extends ShadowActivity {
        @Implementation
        protected void onCreate(Bundle savedInstanceState) {
            reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
        }
    }

    @Implements(BubbleShooterOriginal.class)
    public static class ShadowBubbleShooterOriginal extends ShadowNativeActivity {
        @Implementation
        protected static void callBackAdFinished() {
            received("callBackAdFinished");
        }

        @Implementation
        protected static void callBackInstalledAPK(String packagePath) {
            received("callBackInstalledAPK", packagePath);
        }

        @Implementation
        protected static void callBackReturnedDayEvent(int days) {
            received("callBackReturnedDayEvent", days);
        }
    }

    @Implements(VideoAds.class)
    public static class ShadowVideoAds {
        @Implementation
        protected static void callBackVideoFinished(String zone, boolean isSkiped) {
            received("callBackVideoFinished", zone, isSkiped);
        }
    }

    @Implements(IdentifyAppsEvent.class)
    public static class ShadowIdentifyAppsEvent {
        @Implementation
        protected static void callBackIdentifyAppsEvent(Object[] params) {
            received("callBackIdentifyAppsEvent", (Object) params);
        }
    }

    @Implements(InAppPurchases.class)
    public static class ShadowInAppPurchases {
        @Implementation
        protected static void callBackProductPrice(String productId, String price) {
            received("callBackProductPrice", productId, price);
        }
    }
}
