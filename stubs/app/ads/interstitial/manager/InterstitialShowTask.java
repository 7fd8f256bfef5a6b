/*
 * Showed and impression are reported within run; the close is posted to the main looper, so it
 * arrives without any user action.
 */
package app.ads.interstitial.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.core.api.AdInfo;
import app.ads.core.common.AdLoadManager;
import app.ads.interstitial.ExtendedAdListener;
import app.ads.interstitial.base.ShowableAd;

/**
 * Stand-in for the TopOn SDK's interstitial show task: it shows the cached ad and reports it
 * shown, then closed.
 */
public class InterstitialShowTask implements Runnable {
    public final InterstitialAdManager manager;
    public final AdLoadManager.CachedAd cachedAd;
    public final Activity activity;
    public final String scenario;
    public final Object extra;
    public final ExtendedAdListener listener;

    public InterstitialShowTask(InterstitialAdManager manager, AdLoadManager.CachedAd cachedAd, Activity activity, String scenario, Object extra, ExtendedAdListener listener) {
        this.manager = manager;
        this.cachedAd = cachedAd;
        this.activity = activity;
        this.scenario = scenario;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdInfo info = new AdInfo(manager.placementId);
        ((ShowableAd) cachedAd.adapter).internalShow(activity, null);
        listener.onAdShowed(info);
        listener.onAdImpression(info);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed(info));
    }
}
