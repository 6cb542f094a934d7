// Stand-in for Google Mobile Ads (AdMob): an ad request. Test devices only matter to the ad
// server, which the stand-in has none of.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
