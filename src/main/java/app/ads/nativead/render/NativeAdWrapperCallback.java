package app.ads.nativead.render;

import app.ads.nativead.model.BaseNativeAd;

/**
 * renderAd casts the stored callback of this type to AdManager.NativeAdBinder.
 */
public interface NativeAdWrapperCallback<T extends BaseNativeAd> {
}
