package com.google.android.gms.internal.ads;

import android.content.Context;

import c.e.b.b.a.h_2;

/** Stand-in for Google Mobile Ads' client util: an adaptive banner size of the given width. */
public class zzcgm {
    public static h_2 zzh(Context context, int widthDp, int heightDp, int orientation) {
        return new h_2(widthDp, heightDp);
    }
}
