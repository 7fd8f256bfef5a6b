/*
 * Completes a native show. It reports the impression through NativeAdRenderer.reportImpression,
 * which is a no-op if ImpressionTask already reported. It then stamps the show id onto a
 * CustomNativeAd, tracks event 13 with a show time taken from the show id, and records the show
 * with ShowRecordManager. Nothing happens when the renderer has no unitInfo.
 */
package app.ads.nativead.render;

import app.ads.core.common.AdLoadManager;
import app.ads.core.common.ShowRecordManager;
import app.ads.core.common.track.AdTracker;
import app.ads.nativead.model.BaseNativeAd;
import app.ads.nativead.model.custom.CustomNativeAd;

import java.util.Objects;

public final class ShowImpressionTask implements Runnable {
    public final NativeAdRenderer renderer;
    public final AdLoadManager.AdTrackingInfo adInfo;

    @Override
    public final void run() {
        long showTime;
        Objects.requireNonNull(this.renderer);
        NativeAdRenderer nativeAdRenderer = this.renderer;
        if (nativeAdRenderer.unitInfo != null) {
            NativeAdRenderer.reportImpression(nativeAdRenderer, this.adInfo);
            long currentTimeMillis = System.currentTimeMillis();
            // For a show id "x_12345" the show time is 12345; a null showId or a non-numeric last
            // part falls back to the current time.
            try {
                // the show id ends with its timestamp
                String[] split = this.adInfo.showId.split("_");
                showTime = Long.parseLong(split[split.length - 1]);
            } catch (Throwable th) {
                th.printStackTrace();
                showTime = currentTimeMillis;
            }
            BaseNativeAd ad = this.renderer.nativeAd;
            if (ad != null && ad instanceof CustomNativeAd) {
                ((CustomNativeAd) ad).setShowId(this.adInfo.showId);
            }
            AdTracker.getInstance(this.renderer.context).trackEvent(13, this.adInfo, this.renderer.unitInfo.adapter.getUnitGroupInfo(), showTime);
            ShowRecordManager.getInstance().recordShow(this.renderer.context.getApplicationContext(), this.renderer.unitInfo);
        }
    }

    public ShowImpressionTask(NativeAdRenderer nativeAdRenderer, AdLoadManager.AdTrackingInfo trackingInfo) {
        this.renderer = nativeAdRenderer;
        this.adInfo = trackingInfo;
    }
}
