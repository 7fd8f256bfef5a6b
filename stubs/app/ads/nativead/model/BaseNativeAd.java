package app.ads.nativead.model;

import android.view.ViewGroup;

import app.ads.core.api.BaseAd;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.PlacementSessionManager;

/** Stand-in for the TopOn SDK's base native ad. */
public abstract class BaseNativeAd extends BaseAd {
    private NativeEventListener eventListener;

    public interface NativeEventListener {
    }

    public void setNativeEventListener(NativeEventListener listener) {
        eventListener = listener;
    }

    /** A dislike closes nothing in the stand-in; the listener no longer hears of this ad. */
    public void notifyAdDislikeClick() {
        eventListener = null;
    }

    /** The stand-in ads bring no container of their own. */
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public AdLoadManager.AdTrackingInfo getDetail() {
        AdLoadManager.AdTrackingInfo info = new AdLoadManager.AdTrackingInfo();
        info.sessionId = PlacementSessionManager.getInstance().getSessionId(placementId);
        return info;
    }
}
