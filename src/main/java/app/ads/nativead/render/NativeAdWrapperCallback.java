/*
 * Generic callback over BaseNativeAd types; NativeAdRenderer stores one and casts it to
 * AdManager.NativeAdBinder.
 */
package app.ads.nativead.render;

import app.ads.core.api.AdError;
import app.ads.nativead.model.BaseNativeAd;

public interface NativeAdWrapperCallback<T extends BaseNativeAd> {
    void a(T nativeAd, AdError adError);

    void b(T nativeAd);

    void c(T nativeAd);

    void d();

    void e(AdError adError);
}
