package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.e.b.b.a.i0.b_2;
import c.e.b.b.a.n;

/**
 * Stand-in for Google Mobile Ads' built native ad loader. zze loads on the main looper: an ad
 * unit id hands a native ad to the native listener; an empty one fails through the ad listener.
 */
public class zzbfg {
    private final String adUnitId;
    private final zzbza nativeListener;
    private final zzbdb adListener;

    public zzbfg(String adUnitId, zzbza nativeListener, zzbdb adListener) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void zze(zzbhj request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty() || nativeListener == null) {
                if (adListener != null) adListener.listener.onAdFailedToLoad(new n(1, "Invalid ad unit id"));
                return;
            }
            nativeListener.listener.a(new b_2(adUnitId));
            if (adListener != null) adListener.listener.onAdLoaded();
        });
    }
}
