// Stand-in for Google Mobile Ads (AdMob), which can't be had here: it keeps the app volume and
// serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static float sAppVolume = 1f;

    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppVolume(float volume) {
        sAppVolume = volume;
    }

    public static float getAppVolume() {
        return sAppVolume;
    }
}
