// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (swipe-reveal-layout), which no
// registry serves: a small working swipe-to-reveal layout with the members the app calls.
//
// The last child is the front (main) view; the others lie underneath it. A child with
// layout_gravity end/right is revealed by dragging the front view left (edge flag 2), any other
// by dragging it right (edge flag 1). The front view opens by that child's width.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    static final int EDGE_LEFT = 1;
    static final int EDGE_RIGHT = 2;

    /** What ViewBinderHelper hears from a bound layout. */
    interface StateListener {
        void onOpened();
        void onClosed();
        void onDragging(boolean dragging);
    }

    private int enabledEdges = EDGE_LEFT | EDGE_RIGHT;
    private boolean opened;
    private float openOffset;
    private float downX, downY, downOffset;
    private boolean dragging;
    private final int touchSlop;
    StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Which edges may be revealed: 1 = left, 2 = right, 3 = both. */
    public void setEnableEdge(int edges) {
        enabledEdges = edges;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animated) {
        float target = openOffset != 0 ? openOffset
                : (enabledEdges & EDGE_RIGHT) != 0 ? -revealWidth(true) : revealWidth(false);
        settle(target, animated);
    }

    public void close(boolean animated) {
        settle(0, animated);
    }

    private View front() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The width of the child under the front view on the right (or left) side. */
    private float revealWidth(boolean right) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if ((gravity == Gravity.RIGHT) == right) return child.getWidth();
        }
        return 0;
    }

    private float clamp(float offset) {
        float max = (enabledEdges & EDGE_LEFT) != 0 ? revealWidth(false) : 0;
        float min = (enabledEdges & EDGE_RIGHT) != 0 ? -revealWidth(true) : 0;
        return Math.max(min, Math.min(max, offset));
    }

    private void settle(float target, boolean animated) {
        View front = front();
        if (front == null) return;
        front.animate().cancel();
        if (animated) {
            front.animate().translationX(target).setDuration(200).start();
        } else {
            front.setTranslationX(target);
        }
        boolean nowOpen = target != 0;
        if (nowOpen) openOffset = target;
        if (nowOpen != opened) {
            opened = nowOpen;
            if (stateListener != null) {
                if (opened) stateListener.onOpened(); else stateListener.onClosed();
            }
        }
    }

    private void setDragging(boolean value) {
        if (dragging == value) return;
        dragging = value;
        if (stateListener != null) stateListener.onDragging(value);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = front() == null ? 0 : front().getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && clamp(downOffset + dx) != downOffset) {
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    setDragging(true);
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View front = front();
        if (front == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = front.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) setDragging(true);
                if (dragging) front.setTranslationX(clamp(downOffset + event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float offset = front.getTranslationX();
                    float full = offset < 0 ? -revealWidth(true) : revealWidth(false);
                    // Past half of the hidden view's width the row opens; otherwise it closes.
                    settle(full != 0 && Math.abs(offset) > Math.abs(full) / 2 ? full : 0, true);
                    setDragging(false);
                }
                return true;
            default:
                return true;
        }
    }
}
