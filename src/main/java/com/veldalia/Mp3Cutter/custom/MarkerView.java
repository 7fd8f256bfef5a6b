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
                activity.keyDown = true;
                // The end moves by the amount the start actually moved, so both shift together.
                if (this == activity.startMarker) {
                    int oldStart = activity.startPos;
                    activity.startPos = activity.trap(activity.startPos - step);
                    activity.endPos = activity.trap(activity.endPos - (oldStart - activity.startPos));
                    activity.setOffsetGoalStart();
                }
                if (this == activity.endMarker) {
                    // When both values coincide, moving left takes them together.
                    if (activity.endPos == activity.startPos) {
                        activity.startPos = activity.trap(activity.startPos - step);
                        activity.endPos = activity.startPos;
                    } else {
                        activity.endPos = activity.trap(activity.endPos - step);
                    }
                    activity.setOffsetGoalEnd();
                }
                activity.updateDisplay();
                return true;
            } else if (keyCode != 22) {
                if (keyCode != 23) {
                    return super.onKeyDown(keyCode, event);
                }
                Objects.requireNonNull((MediaEditActivity) this.listener);
                return true;
            } else {
                MediaEditActivity activity4 = (MediaEditActivity) this.listener;
                activity4.keyDown = true;
                if (this == activity4.startMarker) {
                    int oldStart = activity4.startPos;
                    activity4.startPos += step;
                    // Moving right caps the start and the end at maxPos.
                    if (activity4.startPos > activity4.maxPos) {
                        activity4.startPos = activity4.maxPos;
                    }
                    activity4.endPos = (activity4.startPos - oldStart) + activity4.endPos;
                    if (activity4.endPos > activity4.maxPos) {
                        activity4.endPos = activity4.maxPos;
                    }
                    activity4.setOffsetGoalStart();
                }
                if (this == activity4.endMarker) {
                    activity4.endPos += step;
                    if (activity4.endPos > activity4.maxPos) {
                        activity4.endPos = activity4.maxPos;
                    }
                    activity4.setOffsetGoalEnd();
                }
                activity4.updateDisplay();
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
            activity.keyDown = false;
            activity.updateDisplay();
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
                activity.touchDragging = true;
                activity.touchStart = x;
                activity.touchInitialStartPos = activity.startPos;
                activity.touchInitialEndPos = activity.endPos;
                break;
            case 1:
                MediaEditActivity activity3 = (MediaEditActivity) this.listener;
                activity3.touchDragging = false;
                if (this == activity3.startMarker) {
                    activity3.setOffsetGoalStart();
                } else {
                    activity3.setOffsetGoalEnd();
                }
                break;
            case 2:
                MarkerListener markerListener2 = this.listener;
                float x2 = event.getRawX();
                MediaEditActivity activity4 = (MediaEditActivity) markerListener2;
                float d = x2 - activity4.touchStart;
                if (this == activity4.startMarker) {
                    activity4.startPos = activity4.trap((int) (activity4.touchInitialStartPos + d));
                    activity4.endPos = activity4.trap((int) (d + activity4.touchInitialEndPos));
                } else {
                    activity4.endPos = activity4.trap((int) (d + activity4.touchInitialEndPos));
                    // The end is never allowed below the start.
                    if (activity4.endPos < activity4.startPos) {
                        activity4.endPos = activity4.startPos;
                    }
                }
                activity4.updateDisplay();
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
            ((MediaEditActivity) this.listener).markerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setListener(MarkerListener listener2) {
        this.listener = listener2;
    }
}
