/*
 * A horizontal scroll view whose onTouchEvent always returns false, so it never consumes a touch
 * event itself and any event that reaches that method goes back up to its parent.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义HorizontalScrollView，自身不处理触摸事件
 */
public class WKHorizontalScrollView extends HorizontalScrollView {
    public WKHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
