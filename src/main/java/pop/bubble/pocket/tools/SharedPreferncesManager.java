package pop.bubble.pocket.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default SharedPreferences. init must run before any get or set.
 */
public class SharedPreferncesManager {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * An unset key reads as false.
     */
    public static boolean getBoolean(String key) {
        return sPreferences.getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
