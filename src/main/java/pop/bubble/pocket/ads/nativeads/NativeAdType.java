/*
 * Distinguishes the two kinds of native ad: app-install ads and content ads.
 */
package pop.bubble.pocket.ads.nativeads;

public enum NativeAdType {
    APP_INSTALL,
    CONTENT_AD
}
