package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' AdRequest builder internals (zzw adds a test device). */
public class zzbhi {
    public void zzw(String deviceId) {
    }
}
