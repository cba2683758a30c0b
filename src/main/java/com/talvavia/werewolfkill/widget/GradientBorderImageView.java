/*
 * Image view that draws an oval ring with a top-to-bottom linear gradient around its content.
 * onDraw rebuilds the gradient for the current measured height, strokes the oval inset by half the
 * border width, then lets the image draw on top.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public class GradientBorderImageView extends AppCompatImageView {
    /**
     * LinearGradient needs at least two colors, and the default array supplies two.
     */
    private int[] gradientColors = new int[]{ResUtil.getColorById(R.color.gradient_border_image_view_gradient_colors), ResUtil.getColorById(R.color.gradient_border_image_view_gradient_colors)};
    private int borderWidth = ResUtil.getDimenPixelSize(R.dimen.gradient_border_image_view_border_width);

    private Paint paint = new Paint();

    public GradientBorderImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Shader shader = new LinearGradient(0, 0, 0, this.getMeasuredHeight(), gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // The stroke is centred on the path, so insetting by half the width keeps it inside the
        // bounds. Example: border 4 gives inset 2 and a ring spanning 0 to 4. Integer division
        // makes border 5 inset by 2.
        canvas.drawOval(borderWidth/2,borderWidth/2,this.getMeasuredWidth() - borderWidth/2, this.getMeasuredHeight() - borderWidth/2, paint);
        super.onDraw(canvas);
    }

    /**
     * New values appear at the next draw; these setters do not invalidate.
     */
    public void setBorderColorArray(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setBorderWidthPx(int width) {
        this.borderWidth = width;
    }
}
