package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for Google Mobile Ads' logger. */
public class zzcgt {
    public static void zzg(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void zzj(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
