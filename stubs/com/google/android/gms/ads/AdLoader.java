// Stand-in for Google Mobile Ads (AdMob): a load answers on the main looper, loaded while the
// device has a connected network, else failed with the network error. It fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

class AdLoader {

    static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * onLoaded, when given, runs before the listener hears of the load.
     */
    static void load(final Context context, final AdListener listener, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    if (onLoaded != null) onLoaded.run();
                    if (listener != null) listener.onAdLoaded();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
