package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' AdLoader builder internals: collects the listeners, then builds. */
public class zzbfj {
    private final String adUnitId;
    private zzbza nativeListener;
    private zzbdb adListener;

    public zzbfj(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zzm(zzbza listener) throws RemoteException {
        nativeListener = listener;
    }

    public void zzf(zzbdb listener) throws RemoteException {
        adListener = listener;
    }

    /**
     * Unlike Google Mobile Ads, which applies the native ad options to its loads, this ignores
     * them.
     */
    public void zzj(zzblv options) throws RemoteException {
    }

    public zzbfg zze() throws RemoteException {
        return new zzbfg(adUnitId, nativeListener, adListener);
    }
}
