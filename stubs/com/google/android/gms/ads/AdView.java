// Stand-in for Google Mobile Ads (AdMob): a banner view that shows no ad of its own.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The stand-in's view draws nothing, so it needs no size of its own.
     */
    public void setAdSize(AdSize adSize) {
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

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd(AdRequest request) {
        AdLoader.load(getContext(), mAdListener, null);
    }

    /**
     * No mediation adapter serves the stand-in's ads.
     */
    public String getMediationAdapterClassName() {
        return null;
    }

    public void destroy() {
        mAdListener = null;
    }
}
