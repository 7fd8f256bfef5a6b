package com.google.android.gms.internal.ads;

import java.util.List;

/** Stand-in for Google Mobile Ads' AdRequest internals. */
public class zzbhj {
    public final List<String> testDevices;

    public zzbhj(zzbhi builder, Object searchAdRequest) {
        testDevices = builder.testDevices;
    }
}
