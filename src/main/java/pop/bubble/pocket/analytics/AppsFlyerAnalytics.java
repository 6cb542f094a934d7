/*
 * Provides one shared analytics object, created lazily, plus static entry points for in-app
 * purchase, level progress, daily bonus, starter pack and ad-tap events. The instance carries an
 * enable flag that the application checks before calling initSdK. The tracking methods take their
 * event arguments without acting on them.
 */
package pop.bubble.pocket.analytics;

import android.app.Application;

import in.app.billing.Purchase;

public class AppsFlyerAnalytics {

	/**
	 * Holds the single shared object; it stays null until the first getInstance call.
	 */
	private static AppsFlyerAnalytics instance;
	/**
	 * Starts false, and nothing in this class changes it.
	 */
	private boolean isEnable = false;

	/**
	 * Protected, so other code obtains the object through getInstance unless it subclasses.
	 */
	protected AppsFlyerAnalytics() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppsFlyerAnalytics getInstance() {
		if (instance == null) {
			instance = new AppsFlyerAnalytics();
		}

		return instance;
	}

	public boolean isEnabled() {
		return this.isEnable;
	}

	public void initSdK(Application application) {
		
	}

	public static void trackEventAppsFlyerInapp() {
	
	}

	public void checkAppsflyerValidationCallBack() {
		
	}

	public static void trackEventAppsFlyerLevelUp(int level, int widowCount, int moves, int coins, int score, String aff) {
		
	}

	public static void trackEventAppsFlyerDailyBonusPopup(int profile, int packId, int player_level, int streakCount, int daysCount, int totalSpend, String str1, String str2) {
		
	}

	
	public static void trackEventAppsFlyerAdTap() {
	
	}

	public static void trackEventAppsFlyerInterstialTap() {
	
	}

	public static void trackEventAppsFlyerBannerTap() {
		
	}

	
	public static void verifyDeveloperPayloadByApsFlayer(Purchase purchase) {

	}


	public static void trackEventAppsFlyerLevel(int level, int stars) {
		

	}

	public static void trackEventAppsFlyerLevelStarted(int level, int attempt, int sequential) {
		

	}

	public static void trackEventAppsFlyerStarterPack(int packId) {
		
	}
}
