/*
 * Binds one Audience Network native ad to the container it was requested for, so the rendered ad,
 * or the move to the next source, always lands in that same container.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Shows the loaded Audience Network native in its template, replacing what the container held;
 * on error the next native source is tried.
 */
public class FacebookNativeListener implements NativeAdListener {

    public final AdManager manager;
    public final ViewGroup container;
    /**
     * It is this stored ad that gets rendered, not the Ad passed to the callbacks.
     */
    public final NativeAd nativeAd;

    public FacebookNativeListener(AdManager adManager, ViewGroup container, NativeAd nativeAd) {
        manager = adManager;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        manager.showNextNative(container);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is made visible first, in case an earlier failure left it hidden.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        // The view is rendered with the application context rather than the container's.
        container.addView(NativeAdView.render(AdManager.appContext, nativeAd));
    }

    /**
     * Media, click and impression events need no action here.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
