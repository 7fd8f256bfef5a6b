package com.google.android.gms.internal.ads;

import c.e.b.b.a.i0.b_2;

/** Stand-in for Google Mobile Ads' wrapper of a native-ad-loaded listener. */
public class zzbza {
    public final b_2.c_2 listener;

    public zzbza(b_2.c_2 listener) {
        this.listener = listener;
    }
}
