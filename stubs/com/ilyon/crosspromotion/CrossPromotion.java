// Stand-in for the cross-promotion library, which can't be had here: it opens no cross-promotion
// screen, so isCPOpened stays false unless a test sets it.
package com.ilyon.crosspromotion;

import android.app.Activity;

public class CrossPromotion {

    /**
     * True while a cross-promotion screen is open.
     */
    public static boolean isCPOpened = false;

    private static CrossPromotion instance;

    public static void initCrossPromotion(Activity activity) {
        instance = new CrossPromotion();
    }

    public static CrossPromotion getInstance() {
        return instance;
    }

    /**
     * The stand-in has nothing of its own to log.
     */
    public void setJavaLoggingEnabled() {
    }

    /**
     * Told that the app opened a screen of its own (an ad, a store page); the stand-in shows no
     * promotion over it either way.
     */
    public static void nativeOpened() {
    }
}
