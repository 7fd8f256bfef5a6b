/*
 * Front end for one native placement. The constructor reuses the NativeAdCache registered under
 * the placement id or replaces whatever else is registered there. The listener field relays events
 * to the app callback on the main thread.
 */
package app.ads.nativead.render;

import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.common.AdCacheRegistry;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.sdk.SdkManager;
import app.ads.nativead.cache.NativeAdCache;

public class NativeAdLoader {
    public NativeAdCache adapter;
    public NativeAdEventListener callback;
    public Context context;
    public String placementId;
    /**
     * Reads callback when each posted runnable runs, so the app listener in place at that moment
     * receives the event; a null callback drops it.
     */
    public NativeAdEventListener listener = new NativeAdEventListener() {
        @Override
        public final void onAdClicked() {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    NativeAdEventListener nativeAdEventListener = NativeAdLoader.this.callback;
                    if (nativeAdEventListener != null) {
                        nativeAdEventListener.onAdClicked();
                    }
                }
            });
        }

        @Override
        public final void onAdFailed(AdError error) {
            // The shared cache is reset on the calling thread before the failure is queued for the
            // app, so a retry from onAdFailed finds the reset state.
            AdLoadManager manager = NativeAdLoader.this.adapter;
            if (manager != null) {
                manager.resetState();
            }
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    NativeAdEventListener nativeAdEventListener = NativeAdLoader.this.callback;
                    if (nativeAdEventListener != null) {
                        nativeAdEventListener.onAdFailed(error);
                    }
                }
            });
        }
    };

    public NativeAdLoader(Context context2, String placementId, NativeAdEventListener nativeAdEventListener) {
        this.context = context2;
        this.placementId = placementId;
        this.callback = nativeAdEventListener;
        AdLoadManager adsCache = AdCacheRegistry.getInstance().caches.get(placementId);
        // An InterstitialAdManager stored under the same id by TopOnInterstitialAd fails this
        // check and is replaced, and that class does the same in return.
        if (adsCache == null || !(adsCache instanceof NativeAdCache)) {
            adsCache = new NativeAdCache(context2, placementId);
            AdCacheRegistry.getInstance().caches.put(placementId, adsCache);
        }
        this.adapter = (NativeAdCache) adsCache;
    }
}
