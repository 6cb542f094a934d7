/*
 * Routes Android log output and toasts through one static flag, which setJavaLogFlagEnable sets
 * and also saves to shared preferences. logmsg writes at info level and adds the QA marker in
 * front of each message while the compile-time switch is on. logMediationNetWorks reads
 * AppConfig's mediation table and logs one line per network through logmsg, so it prints nothing
 * until logging has been enabled.
 */
package pop.bubble.pocket.utilities;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import pop.bubble.pocket.tools.SharedPreferncesManager;

/**
 * Logs statements only while logging is enabled.
 */
@SuppressWarnings("WeakerAccess")
public class Logger {

    //when true, log messages are prefixed with the QA logs marker
    public static final boolean LOG_ALL_UNDER_GENERAL_APP_TAG = true;


    public static final String FIREBASE = "FireBaseRemoteConfig";
    public static final String FIREBASE_EVENT = "FireBaseEvenet";
    public static final String NATIVE_ADS_ADMOB_MEDIATION = "NativeAdsAdMob";
    public static final String NOTIFICATIONS = "Notifications";
    public static final String ILYON_QA_LOGS = "StudioQaLogs>>>>";
    public static final String GENERAL_TAG = "GeneralAllMsg";
    public static final String ADMOB = "AdMobAds";
    public static final String SAME_AD = "SameAd";

    public static final String IRON_SOURCE = "Rewarded_Videos";

    private static Boolean sIsAllowedLogDevice;
    /**
     * Starts false, so logmsg and showToast stay silent until setJavaLogFlagEnable(true) is
     * called.
     */
    private static boolean sLoggingEnabled;

    /**
     * sends the log message to system.
     * using this for easier tracking
     *
     * @param msg the actual string.
     */
    public static void logmsg(String tag, String msg) {
        if (sLoggingEnabled) {
            if (LOG_ALL_UNDER_GENERAL_APP_TAG) {
                // For example, msg "ready" with tag ADMOB logs "StudioQaLogs>>>>ready" under the
                // tag "AdMobAds".
                Log.i(tag, ILYON_QA_LOGS.concat(msg));
            } else {
                Log.i(tag, msg);
            }
        }
    }

    /**
     * Sets the logging flag and saves it in SharedPreferences.
     */
    public static void setJavaLogFlagEnable(boolean flag) {
        sLoggingEnabled = flag;
        // This line calls Log.i directly instead of logmsg, so switching logging off is still
        // recorded.
        Log.i(ILYON_QA_LOGS, String.format(Locale.getDefault(), "Log Flag was set to %b", sLoggingEnabled));
        // Stores the flag under the key "logging_enabled" so it can be kept after the app
        // restarts.
        SharedPreferncesManager.setBoolean("logging_enabled", flag);
    }

    public static void showToast(Context context, String message) {
        if (sLoggingEnabled)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isLoggingEnabled() {

        return sLoggingEnabled;
    }


    public static void logMediationNetWorks() {
        Map<String, List<String>> networks = AppConfig.AdNetworks.MEDIATION_NETWORKS;
        // The map is backed by a HashMap, so the networks are logged in no fixed order.
        for (String key : networks.keySet()) {
            List<String> networkList = networks.get(key);
            // Keys mapped to null are skipped; with the current table both lists are empty, so
            // each network logs "[]".
            if (networkList != null) {
                logmsg("Mediators", String.format(Locale.getDefault(), "Configured networks for %s are %s", key, networkList.toString()));
            }
        }
    }
}
