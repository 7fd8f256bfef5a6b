/*
 * Draws a draggable handle and a text bubble beside a RecyclerView and keeps them in step with the
 * list in both directions. A touch at or right of the handle fades the bubble in. It then moves
 * the handle and bubble to the finger, scrolls the list to the matching item and shows that item's
 * section name. Releasing fades the bubble out. While the handle is not selected, scrolling the
 * list moves the handle instead, and viewHeight from onSizeChanged scales every position.
 */
package com.veldalia.Mp3Cutter.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.ui.scroll.SectionIndexer;
import app.common.ui.scroll.BubbleHideListener;

import com.setacallertunetace.cutterDemo.R;

public class FastScroller extends LinearLayout {

    public RecyclerView recyclerView;
    public ObjectAnimator animator = null;
    public final ScrollListener scrollListener = new ScrollListener();
    public AppCompatTextView bubble;
    /**
     * Set in onSizeChanged and zero until the first layout; every handle, bubble and scroll
     * position is scaled by it.
     */
    public int viewHeight;
    public View handle;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dialog_right_side_fast_scroller, this, true);
        bubble = (AppCompatTextView) findViewById(R.id.fastscroller_bubble);
        handle = findViewById(R.id.fastscroller_handle);
        bubble.setVisibility(INVISIBLE);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void setRecyclerViewPosition(float y) {
        if (this.recyclerView != null) {
            int itemCount = this.recyclerView.getAdapter().getItemCount();
            // At the top the handle maps to 0, and with its bottom within 5 px of the view's
            // bottom it maps to 1, so the first and last items stay reachable; otherwise the
            // finger's fraction of the height is used. The handle must already have been moved for
            // this y, which is why callers position it first.
            float proportion = this.handle.getY() == 0.0f ? 0.0f : this.handle.getY() + this.handle.getHeight() >= this.viewHeight - 5 ? 1.0f : y / this.viewHeight;
            // With 200 items, a height of 1000 and y of 250 this gives item 50; a proportion of 1
            // gives 200, clamped to index 199.
            int targetPos = clamp(0, itemCount - 1, (int) (((float) itemCount) * proportion));
            if (this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(targetPos, 0);
            } else if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(targetPos, 0);
            }
            // The adapter must implement SectionIndexer, since it is cast without a check.
            bubble.setText(((SectionIndexer) this.recyclerView.getAdapter()).getSectionName(targetPos));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches at or right of the handle's left edge start a drag; other touches
                // are not consumed.
                if (event.getX() >= this.handle.getX()) {
                    if (this.animator != null) {
                        this.animator.cancel();
                    }
                    if (this.bubble.getVisibility() == INVISIBLE) {
                        this.bubble.setVisibility(View.VISIBLE);
                        if (this.animator != null) {
                            this.animator.cancel();
                        }
                        this.animator = ObjectAnimator.ofFloat(this.bubble, "alpha", new float[]{0.0f, 1.0f}).setDuration(100);
                        this.animator.start();
                    }
                    // While selected, ScrollListener leaves the handle to the finger.
                    this.handle.setSelected(true);
                    float y = event.getY();
                    applyBubbleAndHandlePosition(this, y);
                    setRecyclerViewPosition(y);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                applyBubbleAndHandlePosition(this, y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Up and cancel share this path: the handle is released and the bubble fades out over 100
        // ms.
        this.handle.setSelected(false);
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ObjectAnimator.ofFloat(this.bubble, "alpha", new float[]{1.0f, 0.0f}).setDuration(100);
        this.animator.addListener(new BubbleHideListener(this));
        this.animator.start();
        return true;
    }

    public static void applyBubbleAndHandlePosition(FastScroller fastScroller, float y) {
        fastScroller.setBubbleAndHandlePosition(y);
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = this.handle.getHeight();
        int halfHandle = handleHeight / 2;
        // Centres the handle on y: with a 40 px handle and y of 10 the top would be -10, so it is
        // clamped to 0.
        this.handle.setY(clamp(0, this.viewHeight - handleHeight, (int) (y - halfHandle)));
        // The bubble's bottom follows y: a 60 px bubble at y 500 has its top at 440, capped at
        // viewHeight minus 60 minus half the handle.
        this.bubble.setY(clamp(0, this.viewHeight - this.bubble.getHeight() - halfHandle, (int) (y - this.bubble.getHeight())));
    }

    public final int clamp(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        public ScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!FastScroller.this.handle.isSelected()) {
                View v = FastScroller.this.recyclerView.getChildAt(0);
                int firstVisibleView = v == null ? -1 : FastScroller.this.recyclerView.getChildLayoutPosition(v);
                int visibleItemCount = FastScroller.this.recyclerView.getChildCount();
                int totalItemCount = FastScroller.this.recyclerView.getAdapter().getItemCount();
                // With 100 items, 10 visible and the first at 45, position is 45 / 90 * 100 = 50,
                // so the handle centres at half the height; at the top it is 0 and on the last
                // page it is the full count.
                int position = firstVisibleView == 0 ? 0 : firstVisibleView + visibleItemCount == totalItemCount ? totalItemCount : (int) ((float) firstVisibleView / (totalItemCount - visibleItemCount) * totalItemCount);
                FastScroller.applyBubbleAndHandlePosition(FastScroller.this, (float) position / totalItemCount * FastScroller.this.viewHeight);
            }
        }
    }
}
