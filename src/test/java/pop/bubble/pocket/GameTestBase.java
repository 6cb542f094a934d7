package pop.bubble.pocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.PopupWindow;

import com.android.vending.billing.LocalStore;
import com.ilyon.crosspromotion.CrossPromotion;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pop.bubble.pocket.main.BubbleShooterOriginal;

/** Launches the real app under Robolectric, as the device and the game would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<BubbleShooterOriginal> controller;
    protected BubbleShooterOriginal activity;
    protected Application app;
    /** The billing store's products and prices; it holds none unless a test gives them. */
    protected final Map<String, String> prices = new LinkedHashMap<>();

    @Before
    public void freshGame() {
        app = RuntimeEnvironment.getApplication();
        NativeGame.calls.clear();
        CrossPromotion.isCPOpened = false;
        BubbleShooterOriginal.bannerMarginsON = false;
    }

    /** Hands the billing bind the store, starts the activity and runs the main looper. */
    protected void launch() {
        launch(null);
    }

    protected void launch(Intent intent) {
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                billing, new ComponentName("com.android.vending", "LocalStore"), new LocalStore(prices));
        controller = Robolectric.buildActivity(BubbleShooterOriginal.class, intent).setup();
        activity = controller.get();
        // The window manager's part, which Robolectric leaves out: it tells the window it shows.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
    }

    protected void noNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
