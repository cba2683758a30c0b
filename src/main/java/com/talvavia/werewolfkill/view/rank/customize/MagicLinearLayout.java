/*
 * Draws a full rounded-rectangle outline over a linear layout with a top-to-bottom gradient. The
 * gradient is recomputed from the measured height on every onDraw, so it follows size changes.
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

public class MagicLinearLayout extends LinearLayout {

    private Paint strokePaint = new Paint();


    public MagicLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The vertical gradient spans exactly the measured height, going from the _2 colour at the
        // top to the other colour at the bottom.
        LinearGradient linearGradient = new LinearGradient(0, 0,
                0, getMeasuredHeight(),
                new int[]{
                        ResUtil.getColorById(R.color.description_linear_layout_linear_gradient_2),
                        ResUtil.getColorById(R.color.description_linear_layout_linear_gradient)},
                null,
                Shader.TileMode.CLAMP);
        strokePaint.setShader(linearGradient);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DimenUtil.dp2px(0.75f));

        // Both corner radii are 16dp, giving circular corners. They are converted to pixels on
        // each draw.
        float radiusX = DimenUtil.dp2px(16);
        float radiusY = DimenUtil.dp2px(16);
        // Unlike the description layout, the rectangle matches the view bounds, so all four
        // rounded corners are visible.
        canvas.drawRoundRect(0, 0,
                getMeasuredWidth(), getMeasuredHeight(), radiusX, radiusY, strokePaint);
    }
}
