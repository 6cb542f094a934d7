/*
 * Resolves an ad category code to an ad unit ID string from the app resources and logs the result.
 */
package pop.bubble.pocket.ads;

import android.content.Context;

import pop.bubble.pocket.R;
import pop.bubble.pocket.utilities.Logger;

public class AdsUnitProvider {
    public static final short BANNER = 0;
    public static final short INTERSTITIAL = 1;
    public static final short MORE_GAMES = 2;
    public static final short INTERSTITIAL_NATIVE = 3;

    /**
     * MORE_GAMES falls through to the interstitial resource, so both get the same unit.
     * INTERSTITIAL_NATIVE and any unknown code leave id at 0, skip the resource lookup and return
     * null; for example, type 3 logs "Ad unit is null".
     */
    public static String getAdUnit(Context context, short type) {
        int id = 0;
        switch (type){
            case BANNER:
                id = R.string.banner_ad_unit_id;
                break;
            case MORE_GAMES:
            case INTERSTITIAL:
                id = R.string.interstitial_ad_unit_id;
                break;
        }

        String adUnit = null;
        if(id != 0)
             adUnit = context.getResources().getString(id);
        Logger.logmsg("AdMobAds", "Getting ad unit for type " + getTypeName(type) + ", " + " Ad unit is " + adUnit);
        return adUnit;
    }

    /**
     * Used only for the log line; unknown codes give null.
     */
    private static String getTypeName(short type) {
        switch (type){
            case BANNER:
                return "Banner";
            case MORE_GAMES:
                return "More games";
            case INTERSTITIAL:
                return "Interstitial";
            case INTERSTITIAL_NATIVE:
                return "Interstitial native";
        }
        return null;
    }
}
