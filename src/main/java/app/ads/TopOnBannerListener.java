/*
 * Listens to a TopOn banner: most events are only logged, and a load failure empties the container
 * and asks the manager for the next banner source.
 */
package app.ads;

import static android.content.ContentValues.TAG;

import android.util.Log;
import android.view.ViewGroup;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;

public class TopOnBannerListener implements c.c.a.b.a_2 {

    public final AdManager manager;
    public final ViewGroup container;

    public TopOnBannerListener(AdManager adManager, ViewGroup container) {
        manager= adManager;
        this.container=container;
    }

    @Override
    public void a(AdError constantValues) {
        // a() only logs the error's full info.
        Log.i(TAG, "onBannerAutoRefreshFail: "+constantValues.getFullErrorInfo());

    }

    @Override
    public void b(boolean b, AdInfo entity, boolean b2) {
        // b() logs the entity and its last flag.
        Log.i(TAG, "onDeeplinkCallback:"+entity.toString()+"--status:"+b2);

    }

    @Override
    public void c(AdInfo entity) {
        Log.i(TAG, "onBannerShow:"+entity.toString());

    }

    @Override
    public void d(AdInfo entity) {
        Log.i(TAG, "onBannerAutoRefreshed:"+entity.toString());

    }

    @Override
    public void e(AdInfo entity) {
        Log.i(TAG, "onBannerClicked:"+entity.toString());

    }

    @Override
    public void f(AdInfo entity) {
        Log.i(TAG, "onBannerClose:"+entity.toString());

    }

    @Override
    public void g() {
        // g() only logs; the banner is not added to the container here.
        Log.i(TAG, "onBannerLoaded");

    }

    @Override
    public void h(AdError constantValues) {
        // h() is the only handler that acts: it logs the error, clears the container and falls
        // back to the next banner.
        Log.i(TAG, "onBannerFailed: "+constantValues.getFullErrorInfo());
        container.removeAllViews();
        manager.showNextBanner(container);
    }
}
