/*
 * Turns a TopOn native load into a view in one container. The ad is taken from the manager's
 * shared loader cache and rendered into the manager's single shared view, which then moves into
 * this container; a failure or an empty cache hands the container to the next native source.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.core.api.AdError;
import app.ads.core.common.AdLoadManager;
import app.ads.nativead.render.NativeAdEventListener;
import app.ads.nativead.render.NativeAdLoader;
import app.ads.nativead.render.NativeAdRenderer;

import com.setacallertunetace.cutterDemo.R;

/**
 * TopOn native: once loaded (reported as onAdClicked), the cached ad is rendered into the shared
 * topOnNativeView, which then replaces what the container held. On failure the next native source
 * is tried.
 */
public class TopOnNativeListener implements NativeAdEventListener {

    public final AdManager manager;
    public final ViewGroup container;

    public TopOnNativeListener(AdManager adManager, ViewGroup container) {
        manager = adManager;
        this.container = container;
    }

    @Override
    public void onAdFailed(AdError error) {
        manager.showNextNative(container);
    }

    @Override
    public void onAdClicked() {
        NativeAdLoader loader = manager.topOnNativeLoader;
        AdLoadManager.CachedAd cachedAd = loader.adapter.getAvailableAd(loader.context, true);
        // An empty cache is handled like a failed load.
        if (cachedAd == null) {
            manager.showNextNative(container);
            return;
        }
        NativeAdRenderer renderer = new NativeAdRenderer(loader.context, loader.placementId, cachedAd);
        // Every render reuses the manager's one shared view, so showing the ad here takes it away
        // from any container that held it before.
        renderer.adView = manager.topOnNativeView;
        renderer.callback = manager.new NativeAdBinder(loader.context);
        // The item layout is inflated with attachToRoot false, so it is not added to the container
        // itself.
        renderer.renderAd(LayoutInflater.from(container.getContext()).inflate(R.layout.topon_native_ad_item, container, false));
        // Android throws when a view that still has a parent is added elsewhere, so the shared
        // view is first detached from its earlier container.
        if (renderer.adView.getParent() != null) {
            ((ViewGroup) renderer.adView.getParent()).removeView(renderer.adView);
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(renderer.adView);
    }
}
