/*
 * Draws a thin outline over a linear layout with a horizontal gradient, so that only its left end
 * shows rounded corners. Each onDraw rebuilds the gradient from the current measured width before
 * stroking.
 */
package com.talvavia.werewolfkill.view.rank.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public class DescriptionLinearLayout extends LinearLayout {

    /**
     * Reused across draws. Shader, style and width are set again on every onDraw, so nothing
     * depends on the Paint's initial state.
     */
    private Paint strokePaint = new Paint();


    public DescriptionLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient runs left to right across the measured width. CLAMP holds the end colour
        // past that width, which covers the doubled rectangle drawn below.
        LinearGradient linearGradient = new LinearGradient(0,0,
                getMeasuredWidth(),0,
                new int[]{
                        ResUtil.getColorById(R.color.description_linear_layout_linear_gradient_2),
                        ResUtil.getColorById(R.color.description_linear_layout_linear_gradient)},
                null,
                Shader.TileMode.CLAMP);
        strokePaint.setShader(linearGradient);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the rectangle edge, so half of the 0.5dp lies outside the
        // view's top, bottom and left sides.
        strokePaint.setStrokeWidth(DimenUtil.dp2px(0.5f));
        // Twice the width so that only the left rounded edge is visible
        canvas.drawRoundRect(0,0,
                getMeasuredWidth()*2,getMeasuredHeight(),
                DimenUtil.dp2px(24),DimenUtil.dp2px(24),strokePaint);
    }

}
