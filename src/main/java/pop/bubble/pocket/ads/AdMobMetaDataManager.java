/*
 * Holds two groups of static lookups. ErrorCode turns a numeric ad load failure code into a
 * readable message, and AdsUnitsIdsTest returns fixed app and ad unit ID strings through one
 * getter each. Nothing is instantiated or changed after class loading, so callers use the static
 * methods directly.
 */
package pop.bubble.pocket.ads;

import android.util.SparseArray;

public class AdMobMetaDataManager {
	public static class ErrorCode {
		private static final int ERROR_CODE_INTERNAL_ERROR = 0;
		private static final int ERROR_CODE_INVALID_REQUEST = 1;
		private static final int ERROR_CODE_NETWORK_ERROR = 2;
		private static final int ERROR_CODE_NO_FILL = 3;

		/**
		 * Filled once in the static block below and never changed afterwards; its keys are the
		 * four codes above, 0 to 3.
		 */
		private static final SparseArray<String> ERROR_MESSAGES_PRIVATE;
		static {
			ERROR_MESSAGES_PRIVATE = new SparseArray<>();
			ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_INTERNAL_ERROR,
					"Something happened internally; for instance, an invalid response was received from the ad server.");
			ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_INVALID_REQUEST,
					"The ad request was invalid; for instance, the ad unit ID was incorrect.");
			ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_NETWORK_ERROR,
					"The ad request was unsuccessful due to network connectivity.");
			ERROR_MESSAGES_PRIVATE.put(ERROR_CODE_NO_FILL,
					"No Fill The ad request was successful, but no ad was returned due to lack of ad inventory.");
		}

		/**
		 * Returns the message for codes 0 to 3. Any other code, such as 4, is absent from the
		 * SparseArray and yields null, which Banner's failure log prints as "null".
		 */
		public static String getErrorMessage(int errorCode) {
			return ERROR_MESSAGES_PRIVATE.get(errorCode);
		}
	}

	public static class AdsUnitsIdsTest {
		private static final String AD_MOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
		private static final String AD_UNIT_TEST_REWARDED_VIDEO = "ca-app-pub-3940256099942544/5224354917";
		private static final String AD_UNIT_TEST_NATIVE = "ca-app-pub-3940256099942544/2247696110";
		private static final String AD_UNIT_TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
		private static final String AD_UNIT_TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";

		public static String getTestAppId() {
			return AD_MOB_APP_ID;
		}
		public static String getTestAdUnitRewardedVideo() {
			return AD_UNIT_TEST_REWARDED_VIDEO;
		}
		public static String getTestAdUnitNativeAd() {
			return AD_UNIT_TEST_NATIVE;
		}
		public static String getTestAdUnitInterstitial() {
			return AD_UNIT_TEST_INTERSTITIAL;
		}
		public static String getTestAdUnitBanner() {
			return AD_UNIT_TEST_BANNER;
		}
	}

}
