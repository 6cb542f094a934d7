/*
 * Picks the view background call that matches the running Android API level and wraps color and
 * API-level lookups in one place.
 */
package pop.bubble.pocket.utilities;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Utility class to allow calling functionalities according to Android version
 */
public class CompatUtils {

    public static class Graphics {

        public static void setBackGround(Context context, View v, int res) {
            // setBackground only exists from API 16, so older devices fall back to the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                v.setBackgroundDrawable(ContextCompat.getDrawable(context, res));
            else
                v.setBackground(ContextCompat.getDrawable(context, res));
        }
        public static int getColor(Context context, int colorId){
            return ContextCompat.getColor(context,colorId);
        }

    }
    public static class Api {

        public static int getApiLevel() {
            return Build.VERSION.SDK_INT;
        }
    }
}
