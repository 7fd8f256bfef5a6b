/*
 * Holds a renderer and an ATNativeAdView; run only checks that the renderer is non-null and throws
 * NullPointerException otherwise.
 */
package app.ads.nativead.render;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.Objects;

public final class ViewRefreshTask implements Runnable {
    public final NativeAdRenderer renderer;
    public final ATNativeAdView adView;

    @Override
    public final void run() {
        Objects.requireNonNull(this.renderer);
    }

    public ViewRefreshTask(NativeAdRenderer nativeAdRenderer, ATNativeAdView aTNativeAdView) {
        this.renderer = nativeAdRenderer;
        this.adView = aTNativeAdView;
    }
}
