package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' ad-loader client factory. */
public class zzber {
    private static final zzber INSTANCE = new zzber();

    public static zzber zzb() {
        return INSTANCE;
    }

    public zzbfj zzl(Context context, String adUnitId, zzbvd adapterCreator) {
        return new zzbfj(adUnitId);
    }
}
