package c.c.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;

import standin.PlaceholderAdView;

/**
 * Stand-in for TopOn's ATBannerView, under the obfuscated name the app uses: s is the placement
 * id and b() loads. A placement id loads on the main looper; an empty one fails.
 */
public class c_2 extends PlaceholderAdView {
    public String s = "";
    private a_2 listener;

    public c_2(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        s = placementId == null ? "" : placementId;
    }

    public void setBannerAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void b(boolean isRefresh) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (s.isEmpty()) {
                listener.h(new AdError("3001", "Invalid placement id"));
            } else {
                listener.g();
                listener.c(new AdInfo(s));
            }
        });
    }
}
