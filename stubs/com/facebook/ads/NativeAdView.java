package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.PlaceholderAdView;

/** Stand-in for Audience Network's NativeAdView template renderer. */
public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        // Ignores the ad; Audience Network renders its assets.
        return new PlaceholderAdView(context);
    }
}
