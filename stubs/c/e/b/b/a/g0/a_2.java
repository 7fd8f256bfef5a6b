package c.e.b.b.a.g0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.m;
import c.e.b.b.a.n;

import com.google.android.gms.internal.ads.zzbhj;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. load hands over an ad on the main looper for an
 * ad unit id and fails for an empty one; show runs the shown callback, then the dismissed one.
 */
public class a_2 {
    public final String adUnitId;
    private m callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, zzbhj request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) loadCallback.a(new n(1, "Invalid ad unit id"));
            else loadCallback.b(new a_2(adUnitId));
        });
    }

    public void setFullScreenContentCallback(m callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) callback.c();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.a();
        });
    }
}
