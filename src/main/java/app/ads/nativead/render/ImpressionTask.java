/*
 * Records one native impression for a renderer. It logs the event, then passes the tracking detail
 * to NativeAdRenderer.reportImpression, which sends the show event at most once per renderer.
 * Finally it tracks the impression with the unit group info of the cached ad.
 */
package app.ads.nativead.render;

import app.ads.core.common.AdLoadManager;
import app.ads.core.common.sdk.SdkManager;
import app.ads.core.common.track.AdTracker;
import app.ads.nativead.model.BaseNativeAd;

import com.anythink.nativead.api.ATNativeAdView;

import lib.support.tracking.EventReporter;

import java.util.Objects;

public final class ImpressionTask implements Runnable {
    public final NativeAdRenderer renderer;
    public final ATNativeAdView adView;

    @Override
    public final void run() {
        Objects.requireNonNull(this.renderer);
        // Any exception thrown in these steps is swallowed, so a failure part way through skips
        // the remaining steps without notice.
        try {
            BaseNativeAd ad = this.renderer.nativeAd;
            if (ad != null) {
                AdLoadManager.AdTrackingInfo detail = ad.getDetail();
                EventReporter.logEvent(detail, "impression", "success", "");
                NativeAdRenderer.reportImpression(this.renderer, detail);
                AdTracker.getInstance(this.renderer.context.getApplicationContext()).trackImpression(detail, this.renderer.unitInfo.adapter.getUnitGroupInfo());
                SdkManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        Objects.requireNonNull(ImpressionTask.this.renderer);
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    public ImpressionTask(NativeAdRenderer nativeAdRenderer, ATNativeAdView aTNativeAdView) {
        this.renderer = nativeAdRenderer;
        this.adView = aTNativeAdView;
    }
}
