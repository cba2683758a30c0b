/*
 * A text view that fills its glyphs with a left-to-right gradient through the given colors, by
 * putting a shader on the text paint just before the normal text drawing.
 */
package com.talvavia.werewolfkill.widget.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DanmuTextView extends AppCompatTextView {
    private int[] gradientColors;

    public DanmuTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientColors != null) {
            // The shader has to be on the paint before super.onDraw, which draws the text with
            // this same paint; the colors are spaced evenly over the measured width.
            Shader shader = new LinearGradient(0, 0, getMeasuredWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        }
        super.onDraw(canvas);
    }

    public void setDanmuColor(int[] colorArr) {
        // Only stored; the gradient is built at the next draw.
        this.gradientColors = colorArr;
    }
}
