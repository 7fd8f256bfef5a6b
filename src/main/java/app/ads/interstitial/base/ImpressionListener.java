/*
 * Empty marker interface; ShowableAd stores one across a show call.
 */
package app.ads.interstitial.base;

public interface ImpressionListener {
}
