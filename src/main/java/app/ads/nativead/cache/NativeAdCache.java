/*
 * AdLoadManager for native placements. Every AdRequestParams is cast to NativeAdHolder without a
 * check, so any other parameter type fails with ClassCastException. The holder's listener gets
 * success as onAdClicked and failure as onAdFailed, and a null listener is skipped.
 */
package app.ads.nativead.cache;

import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.common.AdEventDispatcher;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.AdRequestParams;
import app.ads.nativead.render.NativeAdEventListener;

public class NativeAdCache extends AdLoadManager {
    public NativeAdCache(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public final AdEventDispatcher createDispatcher(AdRequestParams params) {
        // Each request gets a new NativeAdObject, built with the holder's context rather than the
        // manager's, and it carries the holder's listener.
        NativeAdHolder nativeAdHolder = (NativeAdHolder) params;
        NativeAdObject nativeAdObject = new NativeAdObject(nativeAdHolder.context);
        nativeAdObject.nativeListener = nativeAdHolder.listener;
        return nativeAdObject;
    }

    @Override
    public final void dispatchSuccess(AdRequestParams params) {
        NativeAdEventListener nativeAdEventListener = ((NativeAdHolder) params).listener;
        if (nativeAdEventListener != null) {
            nativeAdEventListener.onAdClicked();
        }
    }

    @Override
    public final void dispatchFailure(AdRequestParams params, AdError error) {
        NativeAdEventListener nativeAdEventListener = ((NativeAdHolder) params).listener;
        if (nativeAdEventListener != null) {
            nativeAdEventListener.onAdFailed(error);
        }
    }
}
