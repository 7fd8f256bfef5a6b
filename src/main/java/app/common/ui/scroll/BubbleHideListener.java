/*
 * Fade-out listener for the fast scroller's bubble: whether the animation ends or is cancelled, it
 * leaves the bubble invisible and clears the scroller's animator field.
 */
package app.common.ui.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.veldalia.Mp3Cutter.custom.FastScroller;

/**
 * Hides the fast scroller's bubble once its fade-out ends or is cancelled.
 */
public class BubbleHideListener extends AnimatorListenerAdapter {
    public final FastScroller fastScroller;

    public BubbleHideListener(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fastScroller.bubble.setVisibility(View.INVISIBLE);
        fastScroller.animator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel does the same as an end, so the bubble ends up hidden however the fade stops.
        super.onAnimationCancel(animation);
        fastScroller.bubble.setVisibility(View.INVISIBLE);
        fastScroller.animator = null;
    }
}
