package com.pesonal.adsdk.myActivities;

import android.content.Context;
import android.util.AttributeSet;

import app.ads.interstitial.EmptyHolder;
import c.e.b.b.a.i0.b_2;

import standin.PlaceholderAdView;

/**
 * Stand-in for the native-template view the ad SDK bundles: it shows the plain ad placeholder for
 * the native ad it is given.
 */
public class TemplateView extends PlaceholderAdView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (80 * context.getResources().getDisplayMetrics().density));
    }

    public void setStyles(EmptyHolder styles) {
    }

    public void setNativeAd(b_2 nativeAd) {
    }
}
