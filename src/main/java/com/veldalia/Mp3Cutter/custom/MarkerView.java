/*
 * Turns key and touch input on a focusable marker image into moves of the start or end position
 * held by a MediaEditActivity, which the listener must be. Each handler checks whether this view
 * is the activity's startMarker or endMarker. It then changes startPos and endPos through trap or
 * the maxPos cap, sets keyDown or touchDragging, and calls updateDisplay. Key up resets the repeat
 * count, and ACTION_UP asks the activity for a new offset goal.
 */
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

public class MarkerView extends AppCompatImageView {
    /**
     * Counts key-down events since the last key up and sets the step size in onKeyDown.
     */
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Step grows with the number of repeated key presses
        int step = (int) Math.sqrt((double) ((++this.keyRepeatCount / 2) + 1));
        // Repeat counts 1 to 5 give a step of 1, counts 6 to 15 give 2, and count 16 gives 3;
        // without a listener every key goes to the default handling.
        if (this.listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                MediaEditActivity activity = (MediaEditActivity) this.listener;
                activity.keyDown = true;
                // The end moves by the amount the start actually moved, so both shift together.
                if (this == activity.startMarker) {
                    // If trap turned 3 minus a step of 5 into 0, an end of 10 moves by 3 to 7.
                    int oldStart = activity.startPos;
                    activity.startPos = activity.trap(activity.startPos - step);
                    activity.endPos = activity.trap(activity.endPos - (oldStart - activity.startPos));
                    activity.setOffsetGoalStart();
                }
                if (this == activity.endMarker) {
                    // When the markers meet, moving the end left takes the start with it, so a
                    // collapsed selection moves as one point.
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
            } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The centre key is consumed with no position change; any other key falls through
                // to the default handling.
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                    return super.onKeyDown(keyCode, event);
                }
                Objects.requireNonNull((MediaEditActivity) this.listener);
                return true;
            } else {
                MediaEditActivity activity = (MediaEditActivity) this.listener;
                activity.keyDown = true;
                if (this == activity.startMarker) {
                    int oldStart = activity.startPos;
                    activity.startPos += step;
                    // Moving right caps the start and the end at maxPos.
                    if (activity.startPos > activity.maxPos) {
                        activity.startPos = activity.maxPos;
                    }
                    // With maxPos 100, start 98, end 99 and step 3, the start becomes 100 and the
                    // end 2 + 99 = 101, then capped at 100.
                    activity.endPos = (activity.startPos - oldStart) + activity.endPos;
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.setOffsetGoalStart();
                }
                if (this == activity.endMarker) {
                    activity.endPos += step;
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.setOffsetGoalEnd();
                }
                activity.updateDisplay();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Resetting here makes the next press start again at a step of 1.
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
        // Unlike the key handlers this does not check for null, so setListener must be called
        // before touches arrive.
        MediaEditActivity activity = (MediaEditActivity) this.listener;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking focus makes onFocusChanged notify markerFocus.
                requestFocus();
                activity.touchDragging = true;
                activity.touchStart = event.getRawX();
                // Snapshots taken at touch down; each move adds the total finger offset to them
                // instead of accumulating small steps.
                activity.touchInitialStartPos = activity.startPos;
                activity.touchInitialEndPos = activity.endPos;
                break;
            case MotionEvent.ACTION_UP:
                activity.touchDragging = false;
                if (this == activity.startMarker) {
                    activity.setOffsetGoalStart();
                } else {
                    activity.setOffsetGoalEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float d = event.getRawX() - activity.touchStart;
                if (this == activity.startMarker) {
                    // Dragging the start shifts both by the same raw distance, trapped separately:
                    // from 100 and 300, a 50 px drag gives 150 and 350.
                    activity.startPos = activity.trap((int) (activity.touchInitialStartPos + d));
                    activity.endPos = activity.trap((int) (d + activity.touchInitialEndPos));
                } else {
                    activity.endPos = activity.trap((int) (d + activity.touchInitialEndPos));
                    // The end is never allowed below the start.
                    if (activity.endPos < activity.startPos) {
                        activity.endPos = activity.startPos;
                    }
                }
                activity.updateDisplay();
                break;
        }
        // Always consuming keeps the whole gesture coming to this view.
        return true;
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusability lets the D-pad reach this view and fire onKeyDown.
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

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }
}
