package app.ads.interstitial;

import app.ads.core.api.AdInfo;

/**
 * Adds video completion. TopOnInterstitialAd forwards it only to listeners that implement this
 * interface.
 */
public interface ExtendedAdListener extends TopOnInterstitialListener {
    void onAdVideoComplete(AdInfo adInfo, boolean success);
}
