package app.ads.interstitial;

import app.ads.core.api.AdInfo;

/**
 * Adds video completion. InterstitialAd2 forwards it only to listeners that implement this
 * interface.
 */
public interface ExtendedAdListener extends AdListener2 {
    void onAdVideoComplete(AdInfo adInfo, boolean success);
}
