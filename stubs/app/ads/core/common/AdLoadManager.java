package app.ads.core.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;
import app.ads.nativead.model.custom.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TopOn SDK core's load manager of one placement. load answers on the main
 * looper: a cached ad is reported at once through dispatchSuccess; otherwise the stand-in network
 * hands over a new ad for a placement id (reported through the request's dispatcher) and fails
 * for an empty one.
 */
public abstract class AdLoadManager {
    public final Context context;
    public final String placementId;
    public final List<CachedAd> cache = new ArrayList<>();
    private boolean loading;

    public AdLoadManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public abstract AdEventDispatcher createDispatcher(AdRequestParams params);

    public void dispatchSuccess(AdRequestParams params) {
    }

    public void dispatchFailure(AdRequestParams params, AdError error) {
    }

    /** The ad the stand-in network hands over; natives unless a format says otherwise. */
    public BaseAd createAd() {
        return new CustomNativeAd();
    }

    public boolean isLoading() {
        return loading;
    }

    public void resetState() {
        loading = false;
    }

    public void load(Context context, String format, String placementId, AdRequestParams params) {
        if (getAvailableAd(context, false) != null) {
            new Handler(Looper.getMainLooper()).post(() -> dispatchSuccess(params));
            return;
        }
        loading = true;
        AdEventDispatcher dispatcher = createDispatcher(params);
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (TextUtils.isEmpty(placementId)) {
                dispatcher.notifyFailure(new AdError("3001", "Invalid placement id"));
            } else {
                BaseAd ad = createAd();
                ad.placementId = placementId;
                synchronized (this) {
                    cache.add(new CachedAd(ad));
                }
                dispatcher.notifyAdReady(ad);
                dispatcher.notifySuccess();
            }
            dispatcher.clear();
        });
    }

    /** The first cached ad not being shown; forShow takes it out of the cache. */
    public synchronized CachedAd getAvailableAd(Context context, boolean forShow) {
        for (CachedAd ad : cache) {
            if (!ad.showing) {
                if (forShow) cache.remove(ad);
                return ad;
            }
        }
        return null;
    }

    public synchronized void markShowing(CachedAd cachedAd) {
        cachedAd.showing = true;
    }

    /** One ad held for a placement; adObject is what the format renders or shows. */
    public static class CachedAd {
        public final BaseAd adapter;
        public final Object adObject;
        public int showCount;
        boolean showing;

        public CachedAd(BaseAd ad) {
            adapter = ad;
            adObject = ad;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }
    }

    /** What an ad event is tracked under. */
    public static class AdTrackingInfo {
        public String sessionId;
        public String showId;
    }
}
