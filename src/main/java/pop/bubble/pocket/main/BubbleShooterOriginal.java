/*
 * Hosts the native game engine, loaded from the cocos2dcpp library in the static block, inside a
 * NativeActivity, and supplies the Java services that engine calls. Those services are banner and
 * interstitial ads, the in-app billing binding, Google Play Games sign-in with leaderboards,
 * achievements and quests, package-install tracking for cross-promotion, and install and version
 * queries. Most static entry points forward through the static _activity, which onCreate assigns,
 * so they depend on onCreate having run. Ad paths that close, fail to load or cannot show report
 * back through the native callBackAdFinished. The GoogleApiClient connects in onStart and
 * disconnects in onStop, and the mShow* flags decide which Games screen onConnected opens.
 */
package pop.bubble.pocket.main;

import android.app.Dialog;
import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.JsonReader;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.ilyon.crosspromotion.CrossPromotion;
import com.ilyon.crosspromotion.CrossPromotionTracker;
import com.ilyon.crosspromotion.PromotionalAd;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pop.bubble.pocket.R;
import pop.bubble.pocket.ads.AdMobMetaDataManager;
import pop.bubble.pocket.ads.AdsUnitProvider;
import pop.bubble.pocket.ads.Banner;
import pop.bubble.pocket.ads.InterstitialPreLayer;
import pop.bubble.pocket.ads.VideoAds;
import pop.bubble.pocket.analytics.AppsFlyerAnalytics;
import pop.bubble.pocket.outsource.InAppPurchases;
import pop.bubble.pocket.outsource.gamecenter.GameCenter;
import pop.bubble.pocket.outsource.gamecenter.GameProgress;
import pop.bubble.pocket.outsource.gamecenter.GooglePlayServices;
import pop.bubble.pocket.tools.DataCleaner;
import pop.bubble.pocket.tools.NativeSound;
import pop.bubble.pocket.tools.SharedPreferncesManager;
import pop.bubble.pocket.utilities.Logger;

/**
 * Registers itself as the GoogleApiClient connection and failure callbacks, as the quest update
 * listener and as the cross-promotion tracker. Those services therefore all call back into this
 * one activity instance and share its fields.
 */
public class BubbleShooterOriginal extends NativeActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        QuestUpdateListener, CrossPromotionTracker {

    /**
     * Google play services
     **/
    private GooglePlayServices googlePlay;
    /**
     * Store URI tried first by _rateUsClicked. The https form below is used only when no activity
     * can handle the market scheme and ActivityNotFoundException is thrown.
     */
    private final static String M_RATE_LINK = "market://details?id=pop.bubble.pocket";
    private final static String M_RATE_LINK_HTTP = "https://play.google.com/store/apps/details?id=pop.bubble.pocket";
    /**
     * The privacy and terms pages are opened with ACTION_VIEW by _privacyAndPolicyClicked and
     * _termsAndConditionsClicked, without a fallback link.
     */
    private static final String privacyLink = "http://www.publisher.example/privacy-policy/";
    private static final String termsLink = "https://www.publisher.example/terms-and-conditions/";

    static {
        // Runs when the class is first loaded, before onCreate, so the native library is in place
        // before any of the callBack* native methods below is called.
        System.loadLibrary("cocos2dcpp");
        // The field declaration further down has no initializer, so the value assigned here at
        // class load is the one it holds.
        AdmobMediationTestMenuActive = true;
    }

    /**
     * The current activity instance, assigned in onCreate. Static wrappers, posted Runnables and
     * ad listeners reach fields and methods through it, so each new instance replaces the
     * reference that all of them see.
     */
    public static BubbleShooterOriginal _activity;
    /**
     * When true, _getBannerHeight adds a 10 dp margin, converted to pixels, to the reported banner
     * height.
     */
    public static boolean bannerMarginsON;

    /**
     * Billing binder set by mServiceConn when the service connects and set back to null on
     * disconnect. It is null until the bind started in onCreate completes.
     */
    public static IInAppBillingService mService;

    /**
     * getPriceMultiplier returns price_multiplier only when the first install time lies inside the
     * inclusive window [begin_timestamp, end_timestamp]. A bound left at 0 makes it return 1.0.
     */
    private static double price_multiplier = 1.0;
    private static long begin_timestamp = 0;
    private static long end_timestamp = 0;

    /**
     * getCoinsAmountMultiplier applies the same inclusive install-time window rule to these three
     * values, returning 1 when either bound is 0.
     */
    private static int coins_show_test_multiplier = 1;
    private static long coins_show_test_timestamp_start = 0;
    private static long coins_show_test_timestamp_end = 0;

    /**
     * Set through updateIsPremium. While true, showInactiveAfterResume requests no inactivity
     * interstitial.
     */
    private static boolean _isPremium = false;
    /**
     * True while a "more games" interstitial is on screen. Its onAdLoaded handler checks the flag
     * so that no second ad is shown over an open one.
     */
    private boolean isMoreGamesOpened;

    private static String user_property = "";

    private static boolean AdmobMediationTestMenuActive;

    private NativeSound nativeSound;

    /**
     * Sets up the state the rest of the class depends on. SharedPreferncesManager is initialised
     * before super.onCreate, _activity is published, the billing intent is built and bound, the
     * GoogleApiClient is built without connecting, and the ads are created. Steps read earlier
     * ones: the bind needs serviceIntent and inapp, and createAds needs _activity.
     */
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferncesManager.init(this);
        super.onCreate(savedInstanceState);
        // Published before every step below, because the posted content-view block, the ads setup,
        // the builder chain and CrossPromotion all read the static reference.
        BubbleShooterOriginal._activity = this;

        // onCreate runs on the UI thread, so runOnUiThread executes this block immediately rather
        // than queuing it. mActivityContentView is therefore assigned before onCreate continues.
        runOnUiThread(new Runnable() {
            public void run() {
                // Creates our container view which we can associate to our new UI elements
                // The LinearLayout matches the size of the physical screen
                mActivityContentView = new LinearLayout(BubbleShooterOriginal._activity);
                setContentView(mActivityContentView);
            }
        });

        /* Initialize mobile ads sdk*/
        MobileAds.initialize(BubbleShooterOriginal._activity, getResources().getString(R.string.ad_mob_app_id));
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        progress = new GameProgress();
        gameCenter = new GameCenter();


        // The package is set explicitly because the platform rejects implicit intents passed to
        // bindService on recent API levels.
        this.serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        this.serviceIntent.setPackage("com.android.vending");
        this.inapp = new InAppPurchases();

        this._AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();

        // Must follow the intent and InAppPurchases setup above: the bind uses serviceIntent, and
        // mServiceConn calls inapp.GetAllPrices once the service connects.
        bindServiceCon();
        Logger.isLoggingEnabled();
        Logger.logMediationNetWorks();


        new VideoAds();


        googlePlay = new GooglePlayServices(); // init it connect will happen via lifecycle

        /**--------------------
         * Google play services connectivity
         * ------------------**/
        BubbleShooterOriginal._activity.mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        setupMainWindowDisplayMode();
        DataCleaner.getInstance().checkCacheSize();
        CrossPromotion.initCrossPromotion(BubbleShooterOriginal._activity);

        // Load and enable logging
        if (SharedPreferncesManager.getBoolean("logging_enabled")) {
            CrossPromotion.getInstance().setJavaLoggingEnabled();
        }

        // Create ads objects
        createAds();


        // isFromNotification is static. A launch without extras leaves whatever value it already
        // held, and getIfFromNotificationOnce clears it on the first read.
        if (getIntent().getExtras() != null) {
            isFromNotification = getIntent().getExtras().getBoolean("fromNotification");
        }

        nativeSound = new NativeSound(this);
    }

    /**
     * Keeps at most one install receiver: any earlier one is unregistered before a new receiver
     * for ACTION_PACKAGE_ADDED on the package scheme is created and registered.
     */
    public void CrossPromotionGameInstalledEvent() {
        if (br != null) unregisterReceiver(br);
        br = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent data) {

                // For a package: URI the scheme-specific part is the package name. For example,
                // package:com.example.game yields com.example.game, which is passed to the native
                // side.
                String packagePath = data.getData().getEncodedSchemeSpecificPart();
                callBackInstalledAPK(packagePath);
            }
        };

        // Reads a pending package name stored under "installed apk" in the private "Purchases_Log"
        // preferences. An empty string means nothing is pending.
        SharedPreferences settings = BubbleShooterOriginal._activity.getSharedPreferences("Purchases_Log", Context.MODE_PRIVATE);
        String install_apk = settings.getString("installed apk", "");


        // A stored name is reported once here, then cleared. The receiver reports each install as
        // it comes and stores none.
        if (!install_apk.equals("")) {
            // if the app was installed and the game is started automatic get the mli for this install

            callBackInstalledAPK(install_apk);

            SharedPreferences.Editor editor = settings.edit();
            // commit writes synchronously, so the stored name is already cleared when the receiver
            // is registered below, and a later call to this method does not report it again.
            editor.putString("installed apk", "");
            editor.commit();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // Stays registered until onDestroy or the next call to this method unregisters it.
        registerReceiver(this.br, filter);
    }


    void bindServiceCon() {
        // BIND_AUTO_CREATE starts the billing service if needed; mServiceConn receives the binder.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * The banner is built on the calling thread and the interstitial inside the UI block.
     * inactiveAdID is read from resources before that block, which may pass it on through
     * createInactiveInterstitial.
     */
    private void createAds() {
        Logger.logmsg("AdMobAds", "Creating banner ad");
        this.banner = new Banner(BubbleShooterOriginal._activity);
        inactiveAdID = getResources().getString(R.string.interstitial_ad_on_resume_inactive);

        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                interstitial = new com.google.android.gms.ads.InterstitialAd(BubbleShooterOriginal._activity);
                interstitial.setAdListener(getInterstitialAdListener());
                interstitial.setAdUnitId(AdsUnitProvider.getAdUnit(BubbleShooterOriginal._activity, AdsUnitProvider.INTERSTITIAL));
                Logger.logmsg("AdMobAds", "Creating interstitial ad with unit id "+ interstitial.getAdUnitId());
                // Only when inactive_interstitial_enabled is set. onPause and onResume test the
                // same flag, so the inactivity ad is created, timed and loaded together or not at
                // all.
                if (inactive_interstitial_enabled) {
                    createInactiveInterstitial();
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (inactive_interstitial_enabled) {
            // This pause time is what showInactiveAfterResume compares against
            // inActiveThresholdTime when the activity returns.
            timeThatGoOnPause = new Date();
        }
    }


    private boolean mPopUpIsShowing;
    private InterstitialPreLayer mPreInterstitialLayer;

    /**
     * Created on first use and reused afterwards, so every show and dismiss call from the ad
     * listeners acts on the same layer.
     */
    private InterstitialPreLayer getPreInterstitialPreLayer() {
        if (mPreInterstitialLayer == null) {
            mPreInterstitialLayer = new InterstitialPreLayer();
        }
        return mPreInterstitialLayer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            BubbleShooterOriginal._activity.setSystemUiVisibilityMode();
        }
        if (inactive_interstitial_enabled) {
            showInactiveAfterResume();
        }
        // Runs on every resume, after the inactivity check, so the day count is re-evaluated each
        // time the activity comes back.
        handleReturnedDayEvent();
    }

    public boolean isBannerAdLoaded(){
        return this.banner.isLoaded();
    }

    /**
     * Reports to the native side how many whole days have passed since a reference time, but only
     * once the gap reaches a full day. After reporting, the current time is stored in the intent
     * extra. putExtra creates the extras bundle if it is missing, so later resumes measure from
     * that stored time. A missing package info is ignored.
     */
    private void handleReturnedDayEvent() {
        try {
            PackageInfo pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
            long time_to_check = pInfo.firstInstallTime;
            if (getIntent().getExtras() != null)
                time_to_check = getIntent().getExtras().getLong("lastUserReturnEvent", pInfo.firstInstallTime);
            if (System.currentTimeMillis() - time_to_check >= DateUtils.DAY_IN_MILLIS) {
                // Integer division floors to whole days of 24 hours. Example:
                // 302,400,000 ms (3.5 days) since the reference time reports 3. The reference is
                // the "lastUserReturnEvent" extra when the launch intent has extras, otherwise the
                // first install time.
                callBackReturnedDayEvent((int) ((System.currentTimeMillis() - time_to_check) / DateUtils.DAY_IN_MILLIS)); //by days
                // Stored on the activity's own intent, so the next check measures from this
                // report. For example, a resume half a day later finds less than DAY_IN_MILLIS and
                // reports nothing.
                getIntent().putExtra("lastUserReturnEvent", System.currentTimeMillis());
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            BubbleShooterOriginal._activity.setSystemUiVisibilityMode();
        }
    }

    private View setSystemUiVisibilityMode() {
        return getWindow().getDecorView();
    }


    /**
     * For back and volume keys, schedules setSystemUiVisibilityMode 500 ms later on a Handler tied
     * to the UI thread's looper. The key event is always passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BubbleShooterOriginal.this.setSystemUiVisibilityMode();
                }
            }, 500);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears pending leaderboard and achievement requests before connecting, so a fresh start does
     * not open a screen that was requested before the last stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BubbleShooterOriginal._activity.mShowLeaderBoard = false;
        BubbleShooterOriginal._activity.mShowAchievements = false;
        BubbleShooterOriginal._activity.mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the connect in onStart, so the Games connection exists only while the
        // activity is started.
        BubbleShooterOriginal._activity.mGoogleApiClient.disconnect();
    }

    /**
     * Destroys the banner before super.onDestroy. The static billing helper is disposed and set to
     * null, so checks such as the one in onActivityResult skip it afterwards.
     */
    @Override
    protected void onDestroy() {
        this.banner.Destroy();

        super.onDestroy();
        if (InAppPurchases.mHelper != null) InAppPurchases.mHelper.dispose();
        InAppPurchases.mHelper = null;
        // Unbound even after the service disconnected, which clears mService but keeps the binding.
        unbindService(mServiceConn);
        if (br != null) unregisterReceiver(br);
    }

    /**---------------------------
     * Google play services
     * ------------------------*/
    private boolean mResolvingError;
    /**
     * Request codes for native ad activities. onActivityResult treats a result for either code as
     * the end of an ad and notifies the native side.
     */
    public static final int ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE = 562;
    public static final int ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE = 5466;

    /**
     * Handles a result in a fixed order: native ad codes first, then the sign-in resolution from
     * onConnectionFailed, then the billing helper. super receives the result only when the helper
     * is absent, not set up, or does not consume it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE == requestCode || ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE == requestCode) {
            callBackAdFinished();
        }

        if (resultCode == 10001) BubbleShooterOriginal.this.mGoogleApiClient.disconnect();

        // 12321 matches the startResolutionForResult call in onConnectionFailed. The pending error
        // is cleared whatever the result. On RESULT_OK, connect is retried unless the client is
        // already connecting or connected.
        if (requestCode == 12321) {
            BubbleShooterOriginal._activity.mResolvingError = false;
            if (resultCode == RESULT_OK) {
                if (!BubbleShooterOriginal.this.mGoogleApiClient.isConnecting()
                        && !BubbleShooterOriginal.this.mGoogleApiClient.isConnected()) {
                    CrossPromotion.nativeOpened();
                    BubbleShooterOriginal.this.mGoogleApiClient.connect();
                }
            }
        }

        if (InAppPurchases.mHelper != null && (InAppPurchases.mHelper.isSetupDone() && InAppPurchases.mHelper.handleActivityResult(requestCode, resultCode, data))) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**----------------------
     * Native method
     * ----------------------*/

    public static native void callBackAdFinished();

    /**
     * Called with the package name from the install receiver, or with a stored pending name, in
     * CrossPromotionGameInstalledEvent.
     */
    public static native void callBackInstalledAPK(String packagePath);

    /**
     * Called by handleReturnedDayEvent with the floored number of whole days since the reference
     * time.
     */
    public static native void callBackReturnedDayEvent(int days);

    /**
     * Are we connected to the internet
     **/
    public static boolean HasInternetConnection() {
        // Uses _activity, so this static method works only after onCreate has assigned it.
        ConnectivityManager cm = (ConnectivityManager) BubbleShooterOriginal._activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }


    /**
     * Returns true when the first install time is at or after a fixed calendar cutoff, taken at
     * midnight in the device's default time zone. It returns false for earlier installs and for
     * any exception, including a null _activity.
     */
    public static boolean getIfNewUser_23_7_17() {
        try {
            PackageInfo pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
            Log.i("Dana", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
            Log.i("Dana", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);
            Calendar BeginCoinsCalender = Calendar.getInstance();
            BeginCoinsCalender.set(Calendar.YEAR, 2017);
            BeginCoinsCalender.set(Calendar.MONTH, Calendar.JULY);
            BeginCoinsCalender.set(Calendar.DAY_OF_MONTH, 23);
            BeginCoinsCalender.set(Calendar.HOUR_OF_DAY, 0);
            BeginCoinsCalender.set(Calendar.MINUTE, 0);
            BeginCoinsCalender.set(Calendar.SECOND, 0);
            BeginCoinsCalender.set(Calendar.MILLISECOND, 0);
            Date BeginCoins = BeginCoinsCalender.getTime();


            // The comparison is strict, so an install timestamp exactly at the cutoff counts as
            // new and only strictly earlier installs return false.
            if (pInfo.firstInstallTime < BeginCoins.getTime())
                return false;

            return true;
        } catch (Exception E) {
            return false;
        }
    }

    public static void rateUsClicked() {
        BubbleShooterOriginal._activity._rateUsClicked();
    }

    /**
     * Posts the launch to the UI thread. Inside the Runnable the market URI is tried first, and on
     * ActivityNotFoundException the same intent is retargeted at the https page and started again.
     */
    public void _rateUsClicked() {

        try {
            BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                public void run() {
                    CrossPromotion.nativeOpened();
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        rateIntent.setData(Uri.parse(M_RATE_LINK));
                        // Request code 100 matches none of the branches in onActivityResult, so
                        // its result goes through the billing helper check and then to super.
                        startActivityForResult(rateIntent, 100);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        rateIntent.setData(Uri.parse(M_RATE_LINK_HTTP));
                        startActivityForResult(rateIntent, 100);
                    }
                }
            });
        } catch (ActivityNotFoundException e) {
        }
    }

    /**-------------
     * Ad mob
     * -----------*/
    private com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Second interstitial, used only for the return-after-inactivity flow.
     * createInactiveInterstitial creates it, and it stays null otherwise.
     */
    private com.google.android.gms.ads.InterstitialAd interstitial_inactive;
    /**
     * Ad unit id read from resources in createAds before the UI block that may create the inactive
     * interstitial.
     */
    private String inactiveAdID;
    private Banner banner;

    /**
     * Acts only when a Games screen was requested and no resolution is already pending, so a plain
     * background connection failure is ignored. With no resolution, an error dialog is shown.
     * Otherwise the sign-in resolution starts with request code 12321, which onActivityResult
     * answers.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {

        if (BubbleShooterOriginal._activity.mResolvingError) {
            return;
        } else if (BubbleShooterOriginal._activity.mShowLeaderBoard
                || BubbleShooterOriginal._activity.mShowAchievements || BubbleShooterOriginal._activity.mShowQuests) {
            CrossPromotion.nativeOpened();
            if (!result.hasResolution()) {
                BubbleShooterOriginal._activity.mResolvingError = true;
                // mResolvingError is set before the dialog shows, so further failures return early
                // until the dialog is dismissed.
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
                        result.getErrorCode(), BubbleShooterOriginal._activity, 0);
                // Nothing answers request code 0, so the dialog's dismissal ends the pending error.
                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        BubbleShooterOriginal._activity.mResolvingError = false;
                    }
                });
                errorDialog.show();
                return;
            }
            try {
                // Set before starting, so a failure reported while the resolution screen is up
                // returns at the guard above.
                BubbleShooterOriginal._activity.mResolvingError = true;
                result.startResolutionForResult(BubbleShooterOriginal._activity,
                        12321);
            } catch (IntentSender.SendIntentException e) {
                // The resolution could not start, so nothing is pending: connect again.
                BubbleShooterOriginal._activity.mResolvingError = false;
                BubbleShooterOriginal._activity.mGoogleApiClient.connect();
            }
        }
    }

    /**
     * Google play services interface
     **/
    @Override
    public void onConnected(Bundle connectionHint) {
        GooglePlayServices.progress.Save(BubbleShooterOriginal._activity.mGoogleApiClient);
        if (BubbleShooterOriginal._activity.mShowLeaderBoard) {
            CrossPromotion.nativeOpened();
            GooglePlayServices._showLeaderBoard();
            BubbleShooterOriginal._activity.mShowLeaderBoard = false;
        } else if (BubbleShooterOriginal._activity.mShowAchievements) {
            CrossPromotion.nativeOpened();
            googlePlay._showAchievements();
            BubbleShooterOriginal._activity.mShowAchievements = false;
        } else if (BubbleShooterOriginal._activity.mShowQuests) {
            CrossPromotion.nativeOpened();
            googlePlay._showQuests();
            BubbleShooterOriginal._activity.mShowQuests = false;
        }

        // Registered after each connect, because the client is disconnected in onStop and a new
        // connection begins in onStart.
        Games.Quests.registerQuestUpdateListener(
                BubbleShooterOriginal.this.mGoogleApiClient, this);
    }

    /**
     * Claims the current milestone, then reads its reward data as a JSON object whose first value
     * is an integer number of coins, and adds it to "coins" in the default shared preferences.
     * Example: reward data {"coins":50} with 120 coins stored writes 170.
     */
    @Override
    public void onQuestCompleted(Quest quest) {
        Games.Quests.claim(
                BubbleShooterOriginal.this.mGoogleApiClient,
                quest.getQuestId(),
                quest.getCurrentMilestone().getMilestoneId());
        String json = new String(
                quest.getCurrentMilestone().getCompletionRewardData(),
                Charset.forName("UTF-8"));

        JsonReader reader;
        reader = new JsonReader(new InputStreamReader(
                new ByteArrayInputStream(json.getBytes())));

        try {
            reader.beginObject();

            // The reward data holds a single name/value pair: the number of coins to add
            reader.nextName();
            int reward = reader.nextInt();
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(BubbleShooterOriginal._activity);
            // A user with no stored coins starts from 0, so the first reward of 50 stores 50.
            int coins = settings.getInt("coins", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("coins", coins + reward);
            // commit writes synchronously, so the new total is on disk before the reader is
            // closed.
            editor.commit();

            reader.endObject();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate from the launch extras. getIfFromNotificationOnce reads and clears it, so a
     * true value is reported once.
     */
    private static boolean isFromNotification = false;

    @Override
    public void onConnectionSuspended(int cause) {
    }

    public static void moreGamesClicked() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                BubbleShooterOriginal._activity._moreGamesClicked();
            }
        });
    }

    /**
     * Builds a new interstitial on every call and shows it as soon as it loads. Its listener works
     * like the main one: the pre-interstitial layer is shown on open, and on close or load failure
     * it is dismissed and callBackAdFinished is reported.
     */
    public void _moreGamesClicked() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                final InterstitialAd moreGames = new InterstitialAd(BubbleShooterOriginal._activity);
                moreGames.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
                moreGames.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        BubbleShooterOriginal._activity.isMoreGamesOpened = true;
                        getPreInterstitialPreLayer().showPreInterstitial();

                    }

                    @Override
                    public void onAdClosed() {
                        BubbleShooterOriginal._activity.isMoreGamesOpened = false;
                        super.onAdClosed();
                        getPreInterstitialPreLayer().dismissPreInterstitial();
                        callBackAdFinished();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        BubbleShooterOriginal._activity.isMoreGamesOpened = false;
                        super.onAdFailedToLoad(errorCode);
                        getPreInterstitialPreLayer().dismissPreInterstitial();
                        callBackAdFinished();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app clears the flag and records a tap when the analytics
                        // wrapper is enabled. The ad end itself is reported by onAdClosed.
                        BubbleShooterOriginal._activity.isMoreGamesOpened = false;
                        super.onAdLeftApplication();
                        if (_AppsFlyerAnalytics.isEnabled()) {
                            AppsFlyerAnalytics.trackEventAppsFlyerInterstialTap();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Shown only when loaded and when no other "more games" ad is
                                // open, so overlapping requests do not stack ads.
                                if (moreGames != null && moreGames.isLoaded()
                                        && !BubbleShooterOriginal._activity.isMoreGamesOpened) {
                                    CrossPromotion.nativeOpened();
                                    moreGames.show();
                                }
                            }
                        });
                    }
                });
                moreGames.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static int getBannerHeight() {
        return BubbleShooterOriginal._activity._getBannerHeight();
    }

    /**
     * Returns the smart banner height in pixels plus an optional margin of 10 dp. Example: with
     * margins on and density 2.0, px is 20.0, giving 20 plus the banner height. With density 1.33
     * the margin truncates from 13.3 to 13, and with margins off it is 0.
     */
    public int _getBannerHeight() {
        Resources r = getResources();
        float npx = 0;
        if (bannerMarginsON) {
            npx = 10;// margins for banner
        }
        float px = npx * r.getDisplayMetrics().density;
        Log.d("ALOG! ", "margins are = " + (int) px);

        return (int) px + AdSize.SMART_BANNER.getHeightInPixels(BubbleShooterOriginal._activity);
    }

    public static void removeAds() {
        BubbleShooterOriginal._activity._removeAds();
    }

    public void _removeAds() {
        // Delegates to the banner created in createAds, so it needs onCreate to have run.
        this.banner.Remove();
    }


    /**
     * Gates the whole inactivity-ad flow: creation in createAds, the pause timestamp in onPause
     * and the load in onResume all test it. It starts as false.
     */
    private static boolean inactive_interstitial_enabled = false;
    public static Uri target;

    public static void showAdPopup() {
        BubbleShooterOriginal._activity._showAdPopup();
    }

    public static void showFullScreenAdPopup() {
        BubbleShooterOriginal._activity._showFullScreenAdPopup();
    }


    /**
     * Reads the device's ANDROID_ID and runs it through both MD5 hex helpers below, upper-casing
     * each result.
     */
    public static void startAdmobMediationTestMenu() {
        String android_id = Settings.Secure.getString(BubbleShooterOriginal._activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        md5(android_id).toUpperCase();
        MD5(android_id).toUpperCase();
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as lower-case hex, two digits
     * per byte. 0xFF & turns byte -1 into 255, giving "ff", and byte 0x0A gives "a", padded to
     * "0a". Returns an empty string if MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the same hex digest by OR-ing each byte with 0x100 and dropping the leading digit.
     * For example, 0x0A becomes 0x10A, hex "10a", and substring(1, 3) keeps "0a". Returns null,
     * not an empty string, if MD5 is unavailable.
     */
    public static String MD5(String md5) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] array = md.digest(md5.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                sb.append(java.lang.Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * Shows the preloaded main interstitial when it is ready. When cross-promotion is open, when
     * no ad is loaded, or when posting or showing throws, it instead reports callBackAdFinished at
     * once, so the native side is not left waiting for an ad that will not appear.
     */
    public void _showFullScreenAdPopup() {
        try {
            BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (CrossPromotion.isCPOpened) {

                            Logger.logmsg("AdMobAds", "Trying to show interstitial but CP is open...ABORTING");
                            callBackAdFinished();
                            return;
                        }
                        // Recorded before the loaded check, so an attempt that shows nothing still
                        // updates the time.
                        timeInLastInterstitial = new Date();

                        if (BubbleShooterOriginal._activity.interstitial != null && BubbleShooterOriginal._activity.interstitial.isLoaded()) {

                            Logger.logmsg("AdMobAds", "Showing regular interstitial ad. AdapterClass name is " +
                                    interstitial.getMediationAdapterClassName());
                            CrossPromotion.nativeOpened();
                            BubbleShooterOriginal._activity.interstitial.show();

                        } else {

                            getPreInterstitialPreLayer().dismissPreInterstitial();
                            callBackAdFinished();
                        }
                    } catch (Exception e) {
                        callBackAdFinished();
                    }
                }
            });
        } catch (Exception Ex) {
              callBackAdFinished();
        }
    }


    /**
     * Listener for the main interstitial. Open shows the pre-interstitial layer, while close and
     * load failure dismiss it and report callBackAdFinished; the other events only log or track.
     * For the log, AdMobMetaDataManager turns a failure's error code into text.
     */
    private AdListener getInterstitialAdListener() {
        return new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                getPreInterstitialPreLayer().dismissPreInterstitial();
                callBackAdFinished();
                Logger.logmsg("AdMobAds", "Interstitial ad closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                getPreInterstitialPreLayer().dismissPreInterstitial();
                callBackAdFinished();
                Logger.logmsg("AdMobAds",
                        "Interstitial ad failed to load details: " + AdMobMetaDataManager.ErrorCode.getErrorMessage(errorCode));
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("SAM", "sam onAdLeftApplication before interstital_tap");
                // A tap is recorded with the analytics wrapper only while it is enabled, before
                // the superclass handler and the log line run.
                if (_AppsFlyerAnalytics.isEnabled()) {
                    AppsFlyerAnalytics.trackEventAppsFlyerInterstialTap();
                }
                super.onAdLeftApplication();

                Logger.logmsg("AdMobAds", "Interstitial ad left application");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                getPreInterstitialPreLayer().showPreInterstitial();
                Logger.logmsg("AdMobAds", "Interstitial ad opened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.logmsg("AdMobAds", "Interstitial ad loaded adapter class name is" +
                        interstitial.getMediationAdapterClassName() + ", ad unit id is " + interstitial.getAdUnitId());
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                Logger.logmsg("AdMobAds", "Interstitial ad clicked");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }
        };
    }


    public void _showAdPopup() {
        this.banner.Show();
    }

    /**
     * Posts to the calling thread's looper, which new Handler() requires that thread to have.
     * While the decor view is GONE, it calls itself again, re-posting on each pass of the queue
     * until the window is visible. It then shows the banner popup at the bottom of the banner's
     * main layout.
     */
    public void showPopupProgress(final boolean on_top) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (BubbleShooterOriginal.this.getWindow().getDecorView().getWindowVisibility() == View.GONE) {
                    showPopupProgress(on_top);
                } else {
                    BubbleShooterOriginal.this.banner.getPopup().showAtLocation(BubbleShooterOriginal.this.banner.getMainLayout(), Gravity.BOTTOM, 0, 0);
                    BubbleShooterOriginal.this.banner.getPopup().update();
                }
            }
        });
    }

    /**
     * Adds each id in the devices string-array resource as a test device. In this class only
     * _loadFullScreenAdPopup uses it; the other ads build plain requests.
     */
    private AdRequest buildAdRequestWithTestDevices() {
        AdRequest.Builder builder = new AdRequest.Builder();
        String[] devices = getResources().getStringArray(R.array.devices);
        for (String device : devices) {
            builder.addTestDevice(device);
        }
        return builder.build();
    }

    public static void loadFullScreenAdPopup() {
        BubbleShooterOriginal._activity._loadFullScreenAdPopup();
    }

    /**
     * Loads only when the interstitial exists and is not already loaded, so repeated calls keep a
     * ready ad instead of requesting another. interstitial stays null until the UI block in
     * createAds has run.
     */
    public void _loadFullScreenAdPopup() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                if (interstitial != null && !interstitial.isLoaded()) {
                    Logger.logmsg("AdMobAds", "Loading interstitial ad with unit id " +interstitial.getAdUnitId());
                    interstitial.loadAd(buildAdRequestWithTestDevices());
                }
            }
        });
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Any other status, such as services missing, disabled
     * or needing an update, returns false.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int status = apiAvailability.isGooglePlayServicesAvailable(BubbleShooterOriginal._activity);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * True when firstInstallTime equals lastUpdateTime, which holds for an install that has not
     * been updated since. Any exception, including a null _activity, gives false.
     */
    public static boolean getIfNewUser() {
        try {
            PackageInfo pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
            Log.i("Sam", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
            Log.i("Sam", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);

            return pInfo.firstInstallTime == pInfo.lastUpdateTime;
        } catch (Exception E) {
            return false;
        }
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static int getCurrentAppVersionCode() {
        try {
            PackageInfo pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
            Log.i("Sam", "pInfo.versionCode : " + pInfo.versionCode);
            return pInfo.versionCode;
        } catch (Exception E) {
            return 0;
        }
    }

    /**
     * Returns an empty string when the package info cannot be read.
     */
    public static String getCurrentAppVersionName() {
        try {
            PackageInfo pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
            Log.i("Sam", "pInfo.versionName : " + pInfo.versionName);
            return pInfo.versionName;
        } catch (Exception E) {
            return "";
        }
    }

    /**
     * One-shot read: returns true at most once after a launch flagged from a notification,
     * clearing the flag on that first read.
     */
    public static boolean getIfFromNotificationOnce() {
        if (isFromNotification) {
            isFromNotification = false;
            return true;
        }
        return false;
    }

    /**
     * Both window bounds are inclusive. Example: bounds 1000 and 2000 with price_multiplier 0.5
     * return 0.5 for a first install at 1500 or exactly 2000, and 1.0 at 2500. Unset bounds or a
     * missing package give 1.0.
     */
    public static double getPriceMultiplier() {
        if (begin_timestamp == 0 || end_timestamp == 0)
            return 1.0;

        PackageInfo pInfo;
        try {
            pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 1.0;
        }
        if (pInfo.firstInstallTime >= begin_timestamp && pInfo.firstInstallTime <= end_timestamp)
            return price_multiplier;
        return 1.0;
    }

    /**
     * Ads play silently at volume 0 when muted and at full volume 1.0 otherwise.
     */
    public static void setMobileAdsMute(boolean isMute) {
        Log.i("Sam", "Sam value of is_muted :" + isMute);
        if (isMute)
            MobileAds.setAppVolume(0);
        else
            MobileAds.setAppVolume(1f);
    }

    /**
     * True for a user who has updated the app, meaning the install and update times differ, and
     * who first installed before midnight of the given day in the default time zone. month is
     * 1-based and is converted to Calendar's 0-based index, so 3 becomes 2, March. Any exception
     * gives false.
     */
    public static boolean getIfFromUpdateWithDateLimit(int day, int month, int year) {
        try {
            PackageInfo pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
            Log.i("Sam", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
            Log.i("Sam", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);
            Calendar BeginCoinsCalender = Calendar.getInstance();
            BeginCoinsCalender.set(Calendar.YEAR, year);
            BeginCoinsCalender.set(Calendar.MONTH, month - 1);
            BeginCoinsCalender.set(Calendar.DAY_OF_MONTH, day);
            BeginCoinsCalender.set(Calendar.HOUR_OF_DAY, 0);
            BeginCoinsCalender.set(Calendar.MINUTE, 0);
            BeginCoinsCalender.set(Calendar.SECOND, 0);
            BeginCoinsCalender.set(Calendar.MILLISECOND, 0);
            Date BeginCoins = BeginCoinsCalender.getTime();

            // Both conditions are needed: a fresh install with no update returns false even if it
            // predates the cutoff.
            if (pInfo.firstInstallTime != pInfo.lastUpdateTime && pInfo.firstInstallTime < BeginCoins.getTime()) {
                return true;
            }
            return false;
        } catch (Exception E) {
            return false;
        }
    }

    /**
     * Reads the decor view's laid-out size, which is 0 until the first layout pass.
     */
    public int getScreenHeight() {
        return getWindow().getDecorView().getHeight();
    }

    public int getScreenWidth() {
        return getWindow().getDecorView().getWidth();
    }

    /**
     * Display density factor, the same value _getBannerHeight uses to convert the margin from dp
     * to pixels.
     */
    public float getDensityFactor() {
        return BubbleShooterOriginal._activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Tests the size bits of screenLayout, so normal and small screens return false.
     */
    public static boolean isTablet() {
        // Large and xlarge screens both count as tablets.
        boolean xlarge = ((BubbleShooterOriginal._activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((BubbleShooterOriginal._activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return xlarge || large;
    }

    public static void privacyAndPolicyClicked() {
        BubbleShooterOriginal._activity._privacyAndPolicyClicked();
    }

    /**
     * Unlike _rateUsClicked there is no fallback link here. If no activity can open the page, the
     * stack trace is printed and nothing else happens.
     */
    private void _privacyAndPolicyClicked() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse(privacyLink));
                    startActivityForResult(rateIntent, 100);
                    CrossPromotion.nativeOpened();
                } catch (ActivityNotFoundException activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                }
            }
        });
    }

    public static void termsAndConditionsClicked() {
        BubbleShooterOriginal._activity._termsAndConditionsClicked();
    }

    /**
     * Works the same way as _privacyAndPolicyClicked, with the terms page. Request code 100 falls
     * through onActivityResult to super.
     */
    private void _termsAndConditionsClicked() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse(termsLink));
                    startActivityForResult(rateIntent, 100);
                    CrossPromotion.nativeOpened();
                } catch (ActivityNotFoundException activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                }
            }
        });
    }

    /**
     * Same inclusive install-time window as getPriceMultiplier, applied to the coin multiplier.
     * Unset bounds of 0 or a missing package give 1.
     */
    public static int getCoinsAmountMultiplier() {
        if (coins_show_test_timestamp_start == 0 || coins_show_test_timestamp_end == 0)
            return 1;

        PackageInfo pInfo;
        try {
            pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (pInfo.firstInstallTime >= coins_show_test_timestamp_start && pInfo.firstInstallTime <= coins_show_test_timestamp_end)
            return coins_show_test_multiplier;
        return 1;
    }

    /**
     * Builds a multi-line summary of install and update dates, version and package. The APK size
     * is the file length of publicSourceDir, divided by 1024 twice with flooring: 5,500,000 bytes
     * gives 5371, then 5. Any exception gives an empty string.
     */
    public static String getVersionInfo() {
        try {
            PackageInfo pInfo = BubbleShooterOriginal._activity.getPackageManager().getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
            ApplicationInfo applicationInfo = BubbleShooterOriginal._activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), 0);
            long size2 = new File(applicationInfo.publicSourceDir).length() / 1024 / 1024;

            return "First install time : " + getDate(pInfo.firstInstallTime) + "\n" + "Last update time : " + getDate(pInfo.lastUpdateTime) + "\n" + "Version code : " + pInfo.versionCode + "\n" + "Version name : " + pInfo.versionName + "\n" + "package name : " + pInfo.packageName + "\n" + "apk size : " + size2 + "\n";
        } catch (Exception E) {
            return "";
        }
    }

    /**
     * Formats as two-digit day, two-digit month and four-digit year, in the default time zone of
     * the calendar built here.
     */
    private static String getDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeStamp);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }


    public static void updateIsPremium(boolean new_status) {
        BubbleShooterOriginal._isPremium = new_status;
    }

    /**
     * Called from the inactive ad's onAdLoaded. If the ad is somehow not ready, the layer is
     * dismissed and the native side is told the ad finished, so the flow still ends.
     */
    public void _showInactiveFullScreenAdPopup() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {

                if (BubbleShooterOriginal._activity.interstitial_inactive != null && BubbleShooterOriginal._activity.interstitial_inactive.isLoaded()) {
                    CrossPromotion.nativeOpened();
                    BubbleShooterOriginal._activity.interstitial_inactive.show();
                } else {

                    getPreInterstitialPreLayer().dismissPreInterstitial();
                    callBackAdFinished();
                }
            }
        });
    }

    /**
     * Compared with the whole seconds of the pause. A pause of 91 s gives 91 > 90 and triggers a
     * load; exactly 90 s does not.
     */
    private int inActiveThresholdTime = 1 * 90; // In seconds

    /**
     * Only requests the ad; the listener's onAdLoaded shows it. Nothing loads when the user is
     * premium, when the ad was never created, or before the first onPause has recorded a pause
     * time.
     */
    public void showInactiveAfterResume() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!_isPremium && timeThatGoOnPause != null) {
                    if (BubbleShooterOriginal._activity.interstitial_inactive != null) {
                        final Date now = new Date();
                        long duration = now.getTime() - timeThatGoOnPause.getTime();
                        if (TimeUnit.MILLISECONDS.toSeconds(duration) > inActiveThresholdTime) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            if (adRequest != null) {
                                BubbleShooterOriginal._activity.interstitial_inactive.loadAd(adRequest);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires load to show: onAdLoaded immediately calls _showInactiveFullScreenAdPopup. Open, close
     * and failure each clear showInactive, and close and failure also dismiss the layer and report
     * callBackAdFinished.
     */
    public void createInactiveInterstitial() {
        interstitial_inactive = new InterstitialAd(BubbleShooterOriginal._activity);
        interstitial_inactive.setAdUnitId(inactiveAdID);
        BubbleShooterOriginal._activity.interstitial_inactive.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                BubbleShooterOriginal._activity._showInactiveFullScreenAdPopup();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                getPreInterstitialPreLayer().showPreInterstitial();
                showInactive = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                showInactive = false;
                getPreInterstitialPreLayer().dismissPreInterstitial();
                callBackAdFinished();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);


                showInactive = false;
                getPreInterstitialPreLayer().dismissPreInterstitial();
                callBackAdFinished();
            }
        });
    }

    private void setupMainWindowDisplayMode() {
    }

    @Override
    public void adDissmissed(PromotionalAd ad) {
    }


    /************************************************** BILLING ANDROID *********************************************
     *****************************************************************************************************************/
    ServiceConnection mServiceConn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            // Cleared on disconnect; the binding stays until onDestroy unbinds it.
            mService = null;
        }

        // Wraps the binder and at once asks inapp for all prices. inapp is created in onCreate
        // before the bind starts, so it exists by the time this runs. An OutOfMemoryError from the
        // price fetch is caught, so the callback returns normally.
        public void onServiceConnected(ComponentName name, IBinder iservice) {
            mService = IInAppBillingService.Stub.asInterface(iservice);
            try {

                inapp.GetAllPrices();
            } catch (java.lang.OutOfMemoryError e) {
            }
        }
    };
    /**
     * Created in onCreate before bindServiceCon, because the service connection callback calls
     * GetAllPrices on it.
     */
    public InAppPurchases inapp;
    private Intent serviceIntent;


    private boolean mHasShownOnSessionStart = false;
    private Date timeInLastInterstitial = null;
    /**
     * Cleared by the inactive ad listener on open, close and load failure.
     */
    boolean showInactive = false;
    /**
     * Null until the first onPause with the inactivity ad enabled. Each later pause overwrites it,
     * so the threshold is always measured from the most recent pause.
     */
    private Date timeThatGoOnPause = null;

    /***************************AppsFlyer Analytics*****************************************************************************/
    public AppsFlyerAnalytics _AppsFlyerAnalytics;




    /**---------------------- GAME CENTER ------------------------ **/
    public GameCenter gameCenter;
    /**
     * Pending requests to open a Games screen once connected. onConnected serves and clears one,
     * onConnectionFailed resolves errors only while one is set, and onStart clears the first two.
     */
    public boolean mShowLeaderBoard = false;
    public boolean mShowAchievements = false;
    public boolean mShowQuests = false;
    /**
     * Built in onCreate with the Games API and scope, connected in onStart, disconnected in
     * onStop.
     */
    public GoogleApiClient mGoogleApiClient;
    /**
     * Install receiver registered by CrossPromotionGameInstalledEvent. It is null until then, and
     * onDestroy unregisters it only when set.
     */
    public BroadcastReceiver br;
    /**
     * Static and created in onCreate, so each new activity instance replaces it.
     */
    public static GameProgress progress;

    /**
     * Assigned and set as the content view inside the UI block posted in onCreate.
     */
    public ViewGroup mActivityContentView;


    private long startTime = 0;
}
