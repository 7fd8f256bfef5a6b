package com.google.android.gms.internal.ads;

import c.e.b.b.a.d_2;

/** Stand-in for Google Mobile Ads' wrapper of an AdListener. */
public class zzbdb {
    public final d_2 listener;

    public zzbdb(d_2 listener) {
        this.listener = listener;
    }
}
