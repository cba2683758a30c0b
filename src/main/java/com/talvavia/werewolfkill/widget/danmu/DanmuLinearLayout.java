/*
 * A linear layout that paints a 1 dp outline with 4 dp rounded corners, colored by a diagonal
 * gradient through the given colors. setDanmuStroke only stores the array. The gradient is rebuilt
 * from the current measured size on each draw, and with no array set nothing extra is painted.
 */
package com.talvavia.werewolfkill.widget.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;

public class DanmuLinearLayout extends LinearLayout {
    private int[] strokeColors;
    private Paint strokePaint = new Paint();

    public DanmuLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeColors != null) {
            // The gradient runs from the top-left to the bottom-right corner; a null positions
            // array spaces the colors evenly, e.g. three colors at 0, 0.5 and 1, and CLAMP holds
            // the end colors past that line.
            LinearGradient shader = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), strokeColors, null,
                    Shader.TileMode.CLAMP);
            strokePaint.setShader(shader);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(DimenUtil.dp2px(1f));

            // The stroke is centered on the rectangle's edge, so half of its width falls outside
            // the view bounds.
            canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), DimenUtil.dp2px(4f),
                    DimenUtil.dp2px(4f), strokePaint);
        }
    }

    public void setDanmuStroke(int[] strokeColors) {
        // Stores the array itself without copying and requests no redraw, so the outline changes
        // only on the next draw.
        this.strokeColors = strokeColors;
    }


}
