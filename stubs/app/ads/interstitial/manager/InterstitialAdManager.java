/*
 * Its ads' show method is empty here, and both load outcomes reach the request's listener only
 * through dispatchSuccess and dispatchFailure.
 */
package app.ads.interstitial.manager;

import android.app.Activity;
import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;
import app.ads.core.api.BaseAd;
import app.ads.core.common.AdEventDispatcher;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.AdRequestParams;
import app.ads.interstitial.base.ShowableAd;

/** Stand-in for the TopOn SDK's interstitial load manager: it reports to the request's listener. */
public class InterstitialAdManager extends AdLoadManager {
    public InterstitialAdManager(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public BaseAd createAd() {
        return new ShowableAd() {
            @Override
            public void show(Activity activity) {
            }
        };
    }

    @Override
    public AdEventDispatcher createDispatcher(AdRequestParams params) {
        InterstitialLoadParams loadParams = (InterstitialLoadParams) params;
        return new AdEventDispatcher(loadParams.context) {
            @Override
            public void notifySuccess() {
                dispatchSuccess(params);
            }

            @Override
            public void notifyFailure(AdError error) {
                dispatchFailure(params, error);
            }
        };
    }

    @Override
    public void dispatchSuccess(AdRequestParams params) {
        ((InterstitialLoadParams) params).listener.onAdLoaded(new AdInfo(placementId));
    }

    @Override
    public void dispatchFailure(AdRequestParams params, AdError error) {
        ((InterstitialLoadParams) params).listener.onAdLoadFailed(error);
    }
}
