package app.ads.core.common;

import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;

/** Stand-in for the TopOn SDK core's per-request event dispatcher; each format overrides what it reports. */
public abstract class AdEventDispatcher {
    public final Context context;

    public AdEventDispatcher(Context context) {
        this.context = context;
    }

    public void notifyAdReady(BaseAd baseAd) {
    }

    public void notifySuccess() {
    }

    public void notifyFailure(AdError error) {
    }

    public void clear() {
    }
}
