package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' fallback loader: it has no ad unit, so its loads fail. */
public class zzbib {
    public zzbfg zzc() {
        return new zzbfg("", null, null);
    }
}
