/*
 * Maps each ad event to the fixed lowercase string that getAdEventName returns, one name per
 * constant, set through the private constructor.
 */
package pop.bubble.pocket.ads;

public enum AdEvents {
	BANNER_IMPRESSION("banner_impression"),
	BANNER_TAP("banner_tap"),
	INTERSTITIAL_IMPRESSION("interstitial_impression"),
	INTERSTITIAL_TAP("interstitial_tap"),
	NATIVE_IMPRESSION("native_impression"),
	NATIVE_TAP("native_tap"),
	VIDEO_WATCHED("video_watched");
	
	private final String mAdEventName;
    private AdEvents(String value) {
        mAdEventName = value;
    }
    public String getAdEventName() {
        return mAdEventName;
    }
}
