package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's NativeAd: it carries only its placement. */
public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeLoadConfigBuilder buildLoadAdConfig() {
        return new NativeLoadConfigBuilder();
    }

    /**
     * Unlike Audience Network, no creative is fetched and onMediaDownloaded never fires: only
     * onAdLoaded or onError runs.
     */
    public void loadAd(NativeLoadAdConfig config) {
        StandInLoad.run(this, config.listener, () -> { });
    }

    public static class NativeLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
