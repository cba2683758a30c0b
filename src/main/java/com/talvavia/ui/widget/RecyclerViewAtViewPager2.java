/*
 * Keeps scrolling inside a paging parent working by deciding, for each touch gesture, whether the
 * parent may intercept. A down event blocks interception. On each move the code compares the
 * offset from the down point and lets the parent take over only when this list cannot scroll
 * further in the dominant direction. Up or cancel gives control back to the parent.
 */
package com.talvavia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持ViewPager2的RecyclerView
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private int lastTouchX;
    private int lastTouchY;

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, because the last position is stored
                // only on ACTION_DOWN.
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;

                // 水平滑动大于垂直滑动, 说明是横向滚动, 询问子View是否可以滚动
                if (Math.abs(dx) > Math.abs(dy)) {
                    // false 允许parent拦截事件、true不允许parent拦截
                    boolean canScroll = this.canScrollHorizontally(-dx);
                    // The offset is negated because a finger moving right (dx > 0) scrolls content
                    // toward the start, which canScrollHorizontally checks as a negative
                    // direction.
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                } else {
                    boolean canScroll = this.canScrollVertically(-dy);
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }


        // The event is always passed on; only the parent's permission to intercept is changed.
        return super.dispatchTouchEvent(ev);
    }
}
