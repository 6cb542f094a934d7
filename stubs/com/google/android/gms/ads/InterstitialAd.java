// Stand-in for Google Mobile Ads (AdMob): a full-screen ad that, once shown, closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdLoader.load(mContext, mAdListener, new Runnable() {
            public void run() {
                mLoaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * A loaded ad is used up: it opens and is closed at once. An unloaded ad shows nothing.
     */
    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        if (mAdListener != null) {
            mAdListener.onAdOpened();
            mAdListener.onAdClosed();
        }
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}
