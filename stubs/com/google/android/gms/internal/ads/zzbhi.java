package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Mobile Ads' AdRequest builder internals (zzw adds a test device). */
public class zzbhi {
    public final List<String> testDevices = new ArrayList<>();

    public void zzw(String deviceId) {
        testDevices.add(deviceId);
    }
}
