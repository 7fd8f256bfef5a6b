package com.google.android.gms.internal.ads;

import c.e.b.b.a.b0.e_2;

/** Stand-in for Google Mobile Ads' native ad options parcel. */
public class zzblv {
    public zzblv(e_2 options) {
    }
}
