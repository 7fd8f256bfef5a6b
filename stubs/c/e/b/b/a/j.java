package c.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzbhj;

import standin.PlaceholderAdView;

/**
 * Stand-in for Google Mobile Ads' banner AdView, under the obfuscated name the app uses. A load
 * with an ad unit id succeeds on the main looper; an empty id fails, so the app's failover runs.
 */
public class j extends PlaceholderAdView {
    public final Loader q = new Loader();
    private d_2 listener;
    private String adUnitId = "";
    private h_2 adSize;

    public j(Context context) {
        super(context);
    }

    public void setAdSize(h_2 size) {
        adSize = size;
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String id) {
        adUnitId = id == null ? "" : id;
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
    }

    /** The AdView's request entry point (the app calls it as q.zzh(request)). */
    public class Loader {
        public void zzh(zzbhj request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == null) return;
                // Any non-empty id loads here, while Google Mobile Ads can also fail for lack of
                // fill.
                if (adUnitId.isEmpty()) listener.onAdFailedToLoad(new n(1, "Invalid ad unit id"));
                else listener.onAdLoaded();
            });
        }
    }
}
