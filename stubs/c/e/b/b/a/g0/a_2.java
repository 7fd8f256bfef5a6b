package c.e.b.b.a.g0;

import android.content.Context;

import c.e.b.b.a.n;

import com.google.android.gms.internal.ads.zzbhj;

import standin.FullScreenAd;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. load hands over an ad on the main looper for an
 * ad unit id and fails for an empty one; show runs the shown callback, then the dismissed one.
 */
public class a_2 extends FullScreenAd {
    private a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, zzbhj request, b_2 loadCallback) {
        onMainLooper(() -> {
            if (fills(adUnitId)) loadCallback.b(new a_2(adUnitId));
            else loadCallback.a(new n(1, "Invalid ad unit id"));
        });
    }
}
