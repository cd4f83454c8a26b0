/*
 * A FrameLayout row. onLayout places the second child just right of the first, so it sits
 * off-screen until the row scrolls. The intercept step records the touch-down point and closes
 * sibling rows, then takes the gesture once a horizontal move passes the touch slop. onTouchEvent
 * scrolls the content left by up to the menu width. On release or cancel, settle snaps the row
 * open or closed with scrollTo, with no animation.
 */
package com.bratato.divination.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose first child slides left to uncover the second child (the menu, e.g. a delete
 * button) laid out to its right. Touching a row closes the other open rows of the same list.
 */
public class JZSwipeItemLayout extends FrameLayout {

    /**
     * DRAG is set when the gesture is taken over; settle only acts on FLING and RESET.
     */
    enum Status { RESET, DRAG, FLING }

    private final int touchSlop;
    private Status status = Status.RESET;
    /**
     * downX is the gesture's starting x, used for the slop test. lastX is the previous event's x,
     * used for scrolling by increments.
     */
    private float downX, lastX;

    public JZSwipeItemLayout(Context context) {
        this(context, null);
    }

    public JZSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * This is 0 with one child, so the row cannot slide.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // For example, if the first child's right edge is 300 and the menu is 80 wide, the
            // menu spans 300..380 and is shown at scrollX 80.
            int x = getChildAt(0).getRight();
            menu.layout(x, menu.getTop(), x + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                closeOthers();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, so a vertical move is never taken and the list
                // keeps scrolling.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    status = Status.DRAG;
                    // This stops the list from taking the later moves of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with scrollX 20, lastX 200 and the current x at 190, x is 30. The
                // result is then clamped to 0..menuWidth.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With an 80-pixel menu, scrollX 41 ends open and 40 ends closed.
                status = getScrollX() > menuWidth() / 2 ? Status.FLING : Status.RESET;
                settle();
                break;
            default:
                break;
        }
        // Returning true keeps the later events of the gesture coming to this row.
        return true;
    }

    /**
     * FLING ends open, RESET ends closed.
     */
    private void settle() {
        switch (status) {
            case FLING:
                scrollTo(menuWidth(), 0);
                break;
            case RESET:
                scrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    public void close() {
        status = Status.RESET;
        settle();
    }

    /**
     * Only rows that are direct children of the same parent are closed.
     */
    private void closeOthers() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != this && child instanceof JZSwipeItemLayout) {
                    ((JZSwipeItemLayout) child).close();
                }
            }
        }
    }

    /**
     * Leaves a one-dp gap under each row so neighbouring rows stay apart.
     */
    public static class SwipeItemDecoration extends RecyclerView.ItemDecoration {

        private final int gap;

        public SwipeItemDecoration(Context context) {
            // This is one dp in pixels, rounded; for example, density 2.75 gives 3.
            gap = Math.round(context.getResources().getDisplayMetrics().density);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the gap below it, the last one included.
            outRect.set(0, 0, 0, gap);
        }
    }
}
