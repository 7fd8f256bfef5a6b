/*
 * Swaps a banner into its container once it loads, and hands the container to the manager's next
 * banner source when loading fails.
 */
package app.ads;

import android.view.ViewGroup;

public class AdmobBannerListener extends c.e.b.b.a.d_2 {

    public final AdManager manager;
    public final ViewGroup container;
    public final c.e.b.b.a.j adView;

    public AdmobBannerListener(AdManager adManager, ViewGroup container, c.e.b.b.a.j adView) {
        manager= adManager;
        this.container=container;
        this.adView=adView;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(c.e.b.b.a.n adError)
    {
        super.onAdFailedToLoad(adError);
        // Empties the container before the fallback so the next source starts from a bare
        // container.
        container.removeAllViews();
        manager.showNextBanner(container);
    }

    @Override
    public void onAdImpression()
    {
        super.onAdImpression();

    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        // Drops whatever the container held so only the loaded banner remains.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
    }
}
