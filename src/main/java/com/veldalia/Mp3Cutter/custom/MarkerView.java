package com.veldalia.Mp3Cutter.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

import java.util.Objects;

/**
 * Focusable marker moved by D-pad keys or dragging. The listener must be a MediaEditActivity,
 * since every use casts it.
 */
public class MarkerView extends AppCompatImageView {
    public int keyRepeatCount;
    public MarkerListener listener;

    public interface MarkerListener {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.listener != null) {
            Objects.requireNonNull((MediaEditActivity) this.listener);
        }
    }

    /**
     * step = floor(sqrt(repeats/2+1)): repeats 1–5 give 1, 6–15 give 2, 16 and up at least 3.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Step grows with the number of repeated key presses
        int step = (int) Math.sqrt((double) ((++this.keyRepeatCount / 2) + 1));
        if (this.listener != null) {
            // 21, 22 and 23 are KEYCODE_DPAD_LEFT, RIGHT and CENTER.
            if (keyCode == 21) {
                MediaEditActivity activity = (MediaEditActivity) this.listener;
                activity.Z = true;
                // f0 moves by the amount e0 actually moved, so both values shift together.
                if (this == activity.Q) {
                    int e0 = activity.e0;
                    activity.e0 = activity.I(activity.e0 - step);
                    activity.f0 = activity.I(activity.f0 - (e0 - activity.e0));
                    activity.G();
                }
                if (this == activity.R) {
                    // When both values coincide, moving left takes them together.
                    if (activity.f0 == activity.e0) {
                        activity.e0 = activity.I(activity.e0 - step);
                        activity.f0 = activity.e0;
                    } else {
                        activity.f0 = activity.I(activity.f0 - step);
                    }
                    activity.E();
                }
                activity.J();
                return true;
            } else if (keyCode != 22) {
                if (keyCode != 23) {
                    return super.onKeyDown(keyCode, event);
                }
                Objects.requireNonNull((MediaEditActivity) this.listener);
                return true;
            } else {
                MediaEditActivity activity4 = (MediaEditActivity) this.listener;
                activity4.Z = true;
                if (this == activity4.Q) {
                    int e02 = activity4.e0;
                    activity4.e0 += step;
                    // Moving right caps e0 and f0 at d0.
                    if (activity4.e0 > activity4.d0) {
                        activity4.e0 = activity4.d0;
                    }
                    activity4.f0 = (activity4.e0 - e02) + activity4.f0;
                    if (activity4.f0 > activity4.d0) {
                        activity4.f0 = activity4.d0;
                    }
                    activity4.G();
                }
                if (this == activity4.R) {
                    activity4.f0 += step;
                    if (activity4.f0 > activity4.d0) {
                        activity4.f0 = activity4.d0;
                    }
                    activity4.E();
                }
                activity4.J();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Resetting makes the next press start at step 1.
        this.keyRepeatCount = 0;
        if (this.listener != null) {
            MediaEditActivity activity = (MediaEditActivity) this.listener;
            activity.Z = false;
            activity.J();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Records the raw X and both starting values. Moves then apply one offset from this
            // start, and raw X keeps the reference steady while the marker itself moves.
            case 0:
                requestFocus();
                MarkerListener markerListener = this.listener;
                float x = event.getRawX();
                MediaEditActivity activity = (MediaEditActivity) markerListener;
                activity.s0 = true;
                activity.t0 = x;
                activity.v0 = activity.e0;
                activity.w0 = activity.f0;
                break;
            case 1:
                MediaEditActivity activity3 = (MediaEditActivity) this.listener;
                activity3.s0 = false;
                if (this == activity3.Q) {
                    activity3.G();
                } else {
                    activity3.E();
                }
                break;
            case 2:
                MarkerListener markerListener2 = this.listener;
                float x2 = event.getRawX();
                MediaEditActivity activity4 = (MediaEditActivity) markerListener2;
                float d = x2 - activity4.t0;
                if (this == activity4.Q) {
                    activity4.e0 = activity4.I((int) (activity4.v0 + d));
                    activity4.f0 = activity4.I((int) (d + activity4.w0));
                } else {
                    activity4.f0 = activity4.I((int) (d + activity4.w0));
                    // f0 is never allowed below e0.
                    if (activity4.f0 < activity4.e0) {
                        activity4.f0 = activity4.e0;
                    }
                }
                activity4.J();
                break;
        }
        return true;
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        this.keyRepeatCount = 0;
        this.listener = null;
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && this.listener != null) {
            ((MediaEditActivity) this.listener).B(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setListener(MarkerListener listener2) {
        this.listener = listener2;
    }
}
