/*
 * Wraps one interstitial placement for the app. The constructor fetches or creates the
 * InterstitialAdManager that AdCacheRegistry shares under the placement id. loadAd hands that
 * manager a load request, and show takes an available cached ad and schedules an
 * InterstitialShowTask. Both paths pass internalListener, which posts each event to the app's
 * listener on the main thread and, after a load, may start the next load by itself. isReady and
 * show depend on SdkManager having a context, app id and app key: without them isReady returns
 * false and show returns without any callback.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;
import app.ads.core.api.AdLogger;
import app.ads.core.common.AdCacheRegistry;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.ShowNotifyTask;
import app.ads.core.common.sdk.SdkManager;
import app.ads.core.common.task.pool.TaskManager;
import app.ads.core.strategy.PlacementStrategy;
import app.ads.core.strategy.StrategyManager;
import app.ads.interstitial.base.ShowableAd;
import app.ads.interstitial.manager.InterstitialAdManager;
import app.ads.interstitial.manager.InterstitialLoadParams;
import app.ads.interstitial.manager.InterstitialShowTask;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class TopOnInterstitialAd {
    public Context appContext;
    /**
     * Held weakly so that keeping this object does not stop the Activity from being collected;
     * getContext falls back to appContext once the reference is cleared.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Read each time a posted callback runs, not when it was posted, so replacing or nulling it
     * redirects or drops events already queued.
     */
    public TopOnInterstitialListener listener;
    public String placementId;
    /**
     * The same instance every TopOnInterstitialAd for this placement id gets from AdCacheRegistry
     * while the entry stays an InterstitialAdManager, so load state and cached ads are shared
     * between them.
     */
    public InterstitialAdManager adCache;
    /**
     * Given to the manager as the load listener and to each InterstitialShowTask; every callback
     * hops to the main thread through runOnMainThread before it touches the app listener.
     */
    public ExtendedAdListener internalListener = new ExtendedAdListener() {
        @Override
        public final void onAdVideoComplete(AdInfo adInfo, boolean success) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    // Video completion reaches the app only when its listener also implements
                    // ExtendedAdListener. A plain TopOnInterstitialListener never receives it.
                    if (listener != null && (listener instanceof ExtendedAdListener)) {
                        ((ExtendedAdListener) listener).onAdVideoComplete(adInfo, success);
                    }
                }
            });
        }

        @Override
        public final void onAdLoaded(AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdLoaded(adInfo);
                    }
                }
            });
            // The app callback above is only queued, so this reload check and any new load start
            // on the calling thread, possibly before the app sees onAdLoaded.
            StrategyManager strategyManager = StrategyManager.getInstance(SdkManager.getInstance().context);
            PlacementStrategy strategy = strategyManager.getStrategy(placementId);
            // load again right away when the placement strategy asks for it and no load is running
            if (strategy != null && strategy.autoLoad == 1 && !adCache.isLoading()) {
                // Passes isReload true; getContext supplies the Activity if it is still alive,
                // else the application context.
                loadAd(getContext(), true);
            }
        }

        @Override
        public final void onAdShowed(AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdShowed(adInfo);
                    }
                }
            });
        }

        @Override
        public final void onAdClosed(AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdClosed(adInfo);
                    }
                }
            });
        }

        @Override
        public final void onAdLoadFailed(AdError error) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdLoadFailed(error);
                    }
                }
            });
        }

        @Override
        public final void onAdShowFailed(AdError error) {
            // The manager is reset synchronously before the app callback is queued, so a retry
            // made from the app's onAdShowFailed runs against the already reset manager.
            AdLoadManager manager = TopOnInterstitialAd.this.adCache;
            if (manager != null) {
                manager.resetState();
            }
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdShowFailed(error);
                    }
                }
            });
        }

        @Override
        public final void onAdClicked(AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdClicked(adInfo);
                    }
                }
            });
        }

        @Override
        public final void onAdDismissed() {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }
            });
        }

        @Override
        public final void onAdImpression(AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    TopOnInterstitialListener listener = TopOnInterstitialAd.this.listener;
                    if (listener != null) {
                        listener.onAdImpression(adInfo);
                    }
                }
            });
        }
    };

    public TopOnInterstitialAd(Context context, String placementId) {
        // Keeps the application context for readiness checks and as the fallback context; a passed
        // Activity is only held weakly.
        this.appContext = context.getApplicationContext();
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }
        this.placementId = placementId;
        // Registry entries are keyed only by placement id, so a NativeAdCache that NativeAdLoader
        // stored under the same id fails the instanceof check and is replaced here, and
        // NativeAdLoader does the same in return.
        AdLoadManager adsCache = AdCacheRegistry.getInstance().caches.get(placementId);
        if (adsCache == null || !(adsCache instanceof InterstitialAdManager)) {
            adsCache = new InterstitialAdManager(context, placementId);
            AdCacheRegistry.getInstance().caches.put(placementId, adsCache);
        }
        this.adCache = (InterstitialAdManager) adsCache;
    }

    /**
     * True only when the SDK has a context, app id and app key and the shared manager has an
     * available ad for the application context; the readiness log is written only in that
     * initialised case.
     */
    public boolean isReady() {
        Context sdkContext = SdkManager.getInstance().context;
        boolean ready = false;
        if (sdkContext != null && !TextUtils.isEmpty(SdkManager.getInstance().getAppId()) && !TextUtils.isEmpty(SdkManager.getInstance().getAppKey())) {
            if (this.adCache.getAvailableAd(this.appContext, false) != null) {
                ready = true;
            }
            AdLogger.log(this.placementId, "inter", "isready", String.valueOf(ready), "");
        }
        return ready;
    }

    /**
     * The context argument travels inside InterstitialLoadParams, while the manager is loaded with
     * its own stored context and placement id; a null adCache fails with NullPointerException
     * before anything is requested.
     */
    public final void loadAd(Context context, boolean isReload) {
        AdLogger.log(this.placementId, "inter", "load", "start", "");
        AdLoadManager manager = this.adCache;
        Objects.requireNonNull(manager);
        InterstitialLoadParams loadParams = new InterstitialLoadParams();
        loadParams.context = context;
        loadParams.listener = internalListener;
        loadParams.isReload = isReload;
        manager.load(manager.context, "3", manager.placementId, loadParams);
    }

    /**
     * Returns without effect when the SDK is not initialised, when no ad is available, or when the
     * cached ad's adapter is not a ShowableAd; the listener gets no callback in those cases.
     */
    public void show(Activity activity) {
        AdLogger.log(this.placementId, "inter", "show", "start", "");
        if (SdkManager.getInstance().context != null && !TextUtils.isEmpty(SdkManager.getInstance().getAppId()) && !TextUtils.isEmpty(SdkManager.getInstance().getAppKey())) {
            // A null activity is replaced by the held Activity if it is still alive; otherwise
            // null is passed on to getAvailableAd and the show task.
            if (activity == null) {
                Context context = getContext();
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
            }
            InterstitialAdManager manager = this.adCache;
            // Lookup, markShowing and the show-count increment run under the shared manager's
            // lock, so another call to show on the same manager cannot take the same cached ad in
            // between.
            synchronized (manager) {
                AdLoadManager.CachedAd cachedAd = manager.getAvailableAd(activity, true);
                if (cachedAd != null && cachedAd.adapter instanceof ShowableAd) {
                    manager.markShowing(cachedAd);
                    SdkManager.getInstance().runOnMainThread(new ShowNotifyTask(manager));
                    cachedAd.setShowCount(cachedAd.showCount + 1);
                    // The show itself is queued on TaskManager with zero delay, so this method
                    // returns before the ad is displayed and outcomes arrive through
                    // internalListener.
                    TaskManager.getInstance().runDelayed(new InterstitialShowTask(manager, cachedAd, activity, "", null, internalListener), 0L);
                }
            }
        }
    }

    /**
     * Prefers the Activity given at construction while it is reachable; returns appContext when
     * none was given or it has been collected.
     */
    public final Context getContext() {
        WeakReference<Activity> weakReference = this.activityRef;
        Activity activity = null;
        if (weakReference != null) {
            activity = weakReference.get();
        }
        return activity != null ? activity : this.appContext;
    }
}
