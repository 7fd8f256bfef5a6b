package app.ads;

import static android.content.ContentValues.TAG;

import android.util.Log;
import android.view.ViewGroup;

/**
 * Every callback only logs, except load failure, which falls through to the next banner source.
 */
public class TopOnBannerListener implements c.c.a.b.a_2 {

    public final AdManager manager;
    public final ViewGroup container;

    public TopOnBannerListener(AdManager adManager, ViewGroup container) {
        manager= adManager;
        this.container=container;
    }

    @Override
    public void a(c.c.c.c.m constantValues) {
        Log.i(TAG, "onBannerAutoRefreshFail: "+constantValues.a());

    }

    @Override
    public void b(boolean b, c.c.c.c.b_2 entity, boolean b2) {
        Log.i(TAG, "onDeeplinkCallback:"+entity.toString()+"--status:"+b2);

    }

    @Override
    public void c(c.c.c.c.b_2 entity) {
        Log.i(TAG, "onBannerShow:"+entity.toString());

    }

    @Override
    public void d(c.c.c.c.b_2 entity) {
        Log.i(TAG, "onBannerAutoRefreshed:"+entity.toString());

    }

    @Override
    public void e(c.c.c.c.b_2 entity) {
        Log.i(TAG, "onBannerClicked:"+entity.toString());

    }

    @Override
    public void f(c.c.c.c.b_2 entity) {
        Log.i(TAG, "onBannerClose:"+entity.toString());

    }

    @Override
    public void g() {
        Log.i(TAG, "onBannerLoaded");

    }

    /**
     * Clearing the container first leaves it empty for the next source to fill.
     */
    @Override
    public void h(c.c.c.c.m constantValues) {
        Log.i(TAG, "onBannerFailed: "+constantValues.a());
        container.removeAllViews();
        manager.showNextBanner(container);
    }
}
