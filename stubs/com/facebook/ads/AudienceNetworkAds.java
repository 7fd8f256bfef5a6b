package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's AudienceNetworkAds: initialisation completes at once. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
