package pop.bubble.pocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import pop.bubble.pocket.main.BubbleShooterOriginal;
import pop.bubble.pocket.utilities.Logger;

/**
 * Starts the app on its host, Robolectric, as a device would, prints what it did, and stops it.
 * Run alone: mvn -q test -Dtest=Start
 */
public class Start extends GameTestBase {

    @Test
    public void start() {
        // The app's own logging switch, on, so that it tells what it creates.
        Logger.setJavaLogFlagEnable(true);
        prices.put("coins_small", "$0.99");
        prices.put("coins_large", "$4.99");
        launch();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity started: " + activity.getClass().getName());
        System.out.println("Play Games connected: " + activity.mGoogleApiClient.isConnected());
        System.out.println("Billing service bound: " + (BubbleShooterOriginal.mService != null));
        System.out.println("The game received: " + NativeGame.calls);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.ADMOB)) {
            System.out.println("Ads: " + item.msg.replace(Logger.ILYON_QA_LOGS, ""));
        }
        controller.pause().stop().destroy();
        System.out.println("Play Games connected after stop: " + activity.mGoogleApiClient.isConnected());
        System.out.println("Stopped.");
    }
}
