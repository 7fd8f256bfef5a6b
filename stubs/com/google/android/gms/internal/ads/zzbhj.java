package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' AdRequest internals. */
public class zzbhj {
    public zzbhj(zzbhi builder, Object searchAdRequest) {
    }
}
