/*
 * Pairs each ad format with the fixed lowercase placement string that
 * getPlaceMentNameForFireBaseEvents returns.
 */
package pop.bubble.pocket.ads;

public enum AdType {
	BANNER("banner"),
	INTERSTITIAL("interstitial");
	
	
	private final String mPlaceMentNameForFireBaseEvents;
    private AdType(String value) {
        mPlaceMentNameForFireBaseEvents = value;
    }
    public String getPlaceMentNameForFireBaseEvents() {
        return mPlaceMentNameForFireBaseEvents;
    }
}
