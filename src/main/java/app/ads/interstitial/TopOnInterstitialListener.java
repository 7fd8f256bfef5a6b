package app.ads.interstitial;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;

/**
 * App-facing interstitial callbacks. TopOnInterstitialAd posts every one of them through
 * runOnMainThread.
 */
public interface TopOnInterstitialListener {
    void onAdClicked(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    /**
     * Unlike onAdClosed, this callback carries no AdInfo.
     */
    void onAdDismissed();

    void onAdImpression(AdInfo adInfo);

    void onAdLoadFailed(AdError error);

    void onAdLoaded(AdInfo adInfo);

    void onAdShowFailed(AdError error);

    void onAdShowed(AdInfo adInfo);
}
