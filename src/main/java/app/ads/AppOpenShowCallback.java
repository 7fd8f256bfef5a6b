/*
 * Loads an app-open ad and shows it immediately on the manager's current activity, keeping it in
 * instantAppOpenAd with its load time.
 */
package app.ads;

import com.pesonal.adsdk.AppOpenManager;

import java.util.Date;

public class AppOpenShowCallback extends c.e.b.b.a.a0.a_2.a_3 {

    public final AppOpenManager appOpenManager;

    public AppOpenShowCallback(AppOpenManager appOpenManager) {
        this.appOpenManager=appOpenManager;
    }

    @Override
    public void a(c.e.b.b.a.n loadAdError) {

    }

    @Override
    public void b(Object ad) {
        c.e.b.b.a.a0.a_2 appOpenAd = (c.e.b.b.a.a0.a_2) ad;
        appOpenManager.instantAppOpenAd=appOpenAd;
        appOpenManager.loadTime=(new Date()).getTime();
        // Uses whatever currentActivity holds when the load finishes.
        appOpenManager.instantAppOpenAd.show(appOpenManager.currentActivity);
    }
}
