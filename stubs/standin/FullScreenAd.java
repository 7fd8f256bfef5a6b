package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.m;

/**
 * What the stand-in full-screen ads of Google Mobile Ads share: the ad unit they were loaded
 * for, and a show that runs the shown callback, then the dismissed one on the main looper.
 */
public abstract class FullScreenAd {
    public final String adUnitId;
    private m callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Whether a load for this ad unit id succeeds: the stand-in network fills any non-empty one. */
    protected static boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    protected static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(m callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) callback.c();
        // Dismisses right after showing, with no user action; a real full-screen ad stays up until
        // closed.
        onMainLooper(() -> {
            if (callback != null) callback.a();
        });
    }
}
