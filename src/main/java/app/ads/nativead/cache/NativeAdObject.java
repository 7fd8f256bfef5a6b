/*
 * Event dispatcher for one native request. Success reaches nativeListener as onAdClicked and
 * failure as onAdFailed, each only while a listener is set.
 */
package app.ads.nativead.cache;

import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;
import app.ads.core.common.AdEventDispatcher;
import app.ads.nativead.render.NativeAdEventListener;

public final class NativeAdObject extends AdEventDispatcher {
    public NativeAdEventListener nativeListener;

    /**
     * Readiness is ignored here; only success and failure reach the listener.
     */
    @Override
    public final void notifyAdReady(BaseAd baseAd) {
    }

    public NativeAdObject(Context context) {
        super(context);
    }

    @Override
    public final void notifySuccess() {
        NativeAdEventListener nativeAdEventListener = this.nativeListener;
        if (nativeAdEventListener != null) {
            nativeAdEventListener.onAdClicked();
        }
    }

    /**
     * Once the listener is nulled, later success and failure notifications are dropped.
     */
    @Override
    public final void clear() {
        this.nativeListener = null;
    }

    @Override
    public final void notifyFailure(AdError error) {
        NativeAdEventListener nativeAdEventListener = this.nativeListener;
        if (nativeAdEventListener != null) {
            nativeAdEventListener.onAdFailed(error);
        }
    }
}
