/*
 * Receives the result of an app-open ad load: a loaded ad is stored on the AppOpenManager with its
 * load time before the listener is told, and a failure is passed on.
 */
package app.ads;

import com.pesonal.adsdk.AppOpenManager;

import java.util.Date;

public class AppOpenLoadCallback extends c.e.b.b.a.a0.a_2.a_3 {

    public final AppOpenManager appOpenManager;
    public final AppOpenManager.OnAdLoadListener listener;

    public AppOpenLoadCallback(AppOpenManager appOpenManager, AppOpenManager.OnAdLoadListener listener) {
        this.appOpenManager=appOpenManager;
        this.listener=listener;
    }

    @Override
    public void a(c.e.b.b.a.n loadAdError) {
        // Forwards the error's b field to the listener.
        listener.onAdFailedToLoad(loadAdError.b);
    }

    @Override
    public void b(Object ad) {
        c.e.b.b.a.a0.a_2 appOpenAd = (c.e.b.b.a.a0.a_2) ad;
        // The ad and its load time are both stored before onAdLoaded runs, so the listener sees
        // them set.
        appOpenManager.appOpenAd =appOpenAd;
        appOpenManager.loadTime=(new Date()).getTime();
        listener.onAdLoaded();
    }
}
