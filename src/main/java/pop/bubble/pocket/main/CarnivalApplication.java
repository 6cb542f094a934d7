/*
 * Sets up process-wide services when the application starts. It initializes the shared-preferences
 * helper first, because the logging flag read later depends on it. It then starts crash reporting
 * and initializes the analytics SDK only when that singleton reports itself enabled. Finally it
 * turns Java logging on or off from a stored preference. Multidex is installed while the base
 * context attaches, which happens before onCreate.
 */
package pop.bubble.pocket.main;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import pop.bubble.pocket.analytics.AppsFlyerAnalytics;
import pop.bubble.pocket.tools.SharedPreferncesManager;
import pop.bubble.pocket.utilities.Logger;

public class CarnivalApplication extends MultiDexApplication {
    private static final String TAG = "CarnivalApplication";
    private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";
    public static int GENERAL_TRACKER = 0;

    public AppsFlyerAnalytics _AppsFlyerAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the getBoolean call below, which reads through this helper.
        SharedPreferncesManager.init(this);
        Fabric.with(this, new Crashlytics());
        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
        // initSdK is skipped unless the flag is true, and the flag starts false.
        if (_AppsFlyerAnalytics.isEnabled()) {
            _AppsFlyerAnalytics.initSdK(this);
        }

        // The stored "logging_enabled" value decides whether Java-side logging is on for the whole
        // process.
        if (SharedPreferncesManager.getBoolean("logging_enabled")) {

            Logger.setJavaLogFlagEnable(true);

        } else {

            Logger.setJavaLogFlagEnable(false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs in attachBaseContext so that classes in secondary dex files can load before
        // onCreate executes.
        MultiDex.install(this);
    }

    public enum TrackerName {

        APP_TRACKER,
        GLOBAL_TRACKER
    }

}
