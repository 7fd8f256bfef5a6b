package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' request parcel creator. */
public class zzbdk {
    public static final zzbdk zza = new zzbdk();

    public zzbhj zza(Context context, zzbhj request) {
        return request;
    }
}
