/*
 * Draws an outline that is open on the right: one line along the top edge and one along the bottom
 * edge, each running from x = height/2 to the right edge, joined on the left by a half-circle arc.
 * The colour starts as white and can be changed through setColor, which triggers a redraw. The
 * stroke is 1dp wide.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;

public class BroadCastBorderView extends View {

    //弧形矩形范围
    private RectF arcRect = new RectF();
    private Paint paint = new Paint();  //brush
    private int color = Color.WHITE;
    private int strokeWidth = DimenUtil.dp2px(1);

    public BroadCastBorderView(Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        // 去除锯齿
        paint.setAntiAlias(true);
        // 防抖动
        paint.setDither(true);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // 先画上下两条长直线
        // 上
        canvas.drawLine(getHeight()/2, strokeWidth / 2,
                getWidth(), strokeWidth / 2, paint);
        // 下
        canvas.drawLine(getHeight()/2, getHeight() - strokeWidth / 2,
                getWidth(), getHeight() - strokeWidth / 2, paint);

        // 左侧半弧
        paint.setStyle(Paint.Style.STROKE);
        // The arc box runs from strokeWidth/2 to the view height, which gives a circle about as
        // wide as the view is tall. Starting at 90° (the bottom) and sweeping 180° through the
        // left side to the top, the arc meets both lines near x = height/2.
        arcRect.set(strokeWidth / 2, strokeWidth / 2, getHeight(), getHeight() - strokeWidth / 2);
        // 弧度为180度，起始角度为90度，贴着视图左边画半弧
        canvas.drawArc(arcRect, 90, 180, false, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColor(int color){
        this.color = color;
        // invalidate makes onDraw run again, and onDraw reapplies the colour to the paint.
        invalidate();
    }
}
