package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for TopOn's ATNativeAdView: the frame a rendered native ad goes into. q is true while
 * it is attached to a window, r is the rendered content, s the renderer's view holder, and a()
 * records an impression.
 */
public class ATNativeAdView extends FrameLayout {
    public boolean q;
    public View r;
    public Object s;

    public ATNativeAdView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        q = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        q = false;
        super.onDetachedFromWindow();
    }

    public void a() {
        Log.i("ATNativeAdView", "impression");
    }
}
