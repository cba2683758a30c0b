/*
 * FrameLayout that caps its measured height at the maxHeight attribute in pixels.
 */
package com.talvavia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talvavia.ui.R;

public class MaxHeightFrameLayout extends FrameLayout {

    //最大高度
    private int maxHeight = 0;

    public MaxHeightFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    //读取属性
    private void readAttributes(Context context, AttributeSet attrs,  int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout);
        // 从XML中读取到配置值
        maxHeight = typedArray.getDimensionPixelOffset(R.styleable.MaxHeightFrameLayout_maxHeight, -1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With maxHeight 300: EXACTLY 500 becomes EXACTLY 300, AT_MOST 500 becomes AT_MOST 300,
        // UNSPECIFIED becomes AT_MOST 300, and AT_MOST 200 passes through unchanged.
        if (maxHeight >= 0 && (heightSize > maxHeight || heightMode == MeasureSpec.UNSPECIFIED)){
            // The parent's mode is kept except UNSPECIFIED, which would ignore the size.
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : heightMode);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
