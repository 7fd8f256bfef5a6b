package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Audience Network stand-in: the load every ad type runs. It answers on the main
 * looper, loaded for a placement id and an error for an empty one.
 */
final class StandInLoad {
    static void run(Ad ad, AdListener listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            String id = ad.getPlacementId();
            if (id == null || id.isEmpty()) {
                listener.onError(ad, new AdError("Invalid placement id"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
