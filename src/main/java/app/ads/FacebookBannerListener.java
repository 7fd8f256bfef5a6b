/*
 * Drives a Facebook banner: on load it replaces the container's contents with the banner view, and
 * on error it empties the container and asks the manager for the next banner source.
 */
package app.ads;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class FacebookBannerListener implements AdListener {

    public final AdManager manager;
    public final ViewGroup container;
    public final AdView adView;

    public FacebookBannerListener(AdManager adManager, ViewGroup container, AdView smallBannerFBView) {
        manager= adManager;
        this.container=container;
        adView=smallBannerFBView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Clearing first means a failed banner never stays in the container.
        container.removeAllViews();
        manager.showNextBanner(container);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The view is added only after it loads, so an empty banner is never shown.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
