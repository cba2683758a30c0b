/*
 * Draws a horizontal rounded bar: a background fill across the whole view and, inset by 1dp, a
 * gradient bar whose width is the progress fraction of the remaining width. XML attributes seed
 * colours, progress, alpha and corner radius; onMeasure turns them into the two rectangles and
 * onDraw paints them in a saved layer. setProgress rebuilds the progress rectangle from the
 * measured size, so it yields the right width only once a measure has happened. The colour setters
 * only store values and request a redraw.
 */
package com.talvavia.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvavia.ui.R;

/**
 * 长方形进度条
 */
public class ProgressView extends View{
    private RectF backgroundRect = new RectF();
    private RectF progressRect = new RectF();

    /**
     * Solid background colour, used whenever either gradient end colour is 0.
     */
    private int fillColor;
    private int fillStartColor;
    private int fillEndColor;
    private int fillAltColor;
    private int progressStartColor;
    private int progressEndColor;

    private float cornerRadiusX = 0;
    private float cornerRadiusY = 0;


    /**
     * Filled fraction; setProgress clamps it to 0..1, while the XML value is stored as read.
     */
    private float progress; // 进度

    private Paint fillPaint = new Paint(); // 背景颜色渐变画笔
    private Paint progressPaint = new Paint(); // 进度颜色渐变画笔

    private PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * Scales the progress paint alpha; 0.5 gives (int) 127.5 = 127.
     */
    private float progressAlpha = 1;

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs,0);
    }

    /**
     * All attributes come from one TypedArray that is recycled before returning. In the layout
     * editor a zero progress is shown as half full so the preview has a visible bar.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        fillColor = t.getColor(R.styleable.ProgressView_fillColor, 0xFFFFFFFF);
        fillStartColor = t.getColor(R.styleable.ProgressView_fillStartColor, 0x00000000);
        fillEndColor = t.getColor(R.styleable.ProgressView_fillEndColor, 0x00000000);
        fillAltColor = t.getColor(R.styleable.ProgressView_fillAltColor, 0xFFFFFFFF);

        progressStartColor = t.getColor(R.styleable.ProgressView_progressStartColor, 0xFFFFFFFF);
        progressEndColor = t.getColor(R.styleable.ProgressView_progressEndColor, 0xFFFFFFFF);

        progress = t.getFloat(R.styleable.ProgressView_progress, 0F);

        progressAlpha = t.getFloat(R.styleable.ProgressView_progressAlpha, 1.0f);

        // One dimension sets both radii; 0 leaves the choice to onMeasure, which then uses half
        // the height.
        cornerRadiusX = cornerRadiusY = t.getDimension(R.styleable.ProgressView_cornerRadius, 0f);

        t.recycle();
        if (progress == 0f && this.isInEditMode())
            progress = 0.5f;
    }

    /**
     * Uses the system display metrics, not the view's own resources; at density 2, 1dp gives 2px.
     */
    public float dpToPx(float value){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public void setFillColors(int color,int altColor){
        fillColor = color;
        fillAltColor = altColor;
        postInvalidate();
    }

    public void setProgressColors(int start,int end){
        progressStartColor = start;
        progressEndColor = end;
        postInvalidate();
    }

    /**
     * Background gradient from start to end; it replaces the plain fill colour while both are set.
     */
    public void setBgColors(int start,int end){
        fillStartColor = start;
        fillEndColor = end;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything is drawn into an offscreen layer the size of the view, then composited back
        // at restoreToCount.
        int w = canvas.saveLayer(0, 0, (float) getMeasuredWidth(), (float) getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        //进度背景
        if (fillStartColor != 0 && fillEndColor != 0)
            fillPaint.setShader(new LinearGradient(0, 0, getMeasuredWidth(), 0 , new int[] { fillStartColor, fillEndColor }, null, Shader.TileMode.CLAMP));
        else {
            // A colour of 0 on either gradient end counts as unset. The shader must be cleared
            // because the paint is reused across frames and would keep an earlier gradient.
            fillPaint.setShader(null);
            fillPaint.setColor(fillColor);
        }
        fillPaint.setXfermode(null);
        canvas.drawRoundRect(backgroundRect, cornerRadiusX, cornerRadiusY, fillPaint);

        //进度

        progressPaint.setShader(new LinearGradient(0, 0, getMeasuredWidth(), 0 , new int[] { progressStartColor, progressEndColor }, null, Shader.TileMode.CLAMP));
        progressPaint.setAlpha((int) (progressAlpha * 255));
        progressPaint.setXfermode(null);
        // The gradient spans the full view width, so at progress 0.3 the bar shows only the first
        // 30% of the colour range.
        canvas.drawRoundRect(progressRect, cornerRadiusX, cornerRadiusY, progressPaint);

        canvas.restoreToCount(w);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to half the height only while the radius is not positive; a 20px tall view
        // gets 10, making round ends. Once set, later measures keep it unless setProcessCorner
        // sets 0 or less.
        if(cornerRadiusX <= 0) {
            cornerRadiusX = getMeasuredHeight() >> 1;
        }

        if(cornerRadiusY <= 0) {
            cornerRadiusY = getMeasuredHeight() >> 1;
        }
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        backgroundRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The progress bar is inset 1dp on every side. Example: a 200x20px view at density 2 gives
        // diff 2, and progress 0.5 gives (2, 2, 100, 18).
        float diff = dpToPx(1);
        progressRect.set(diff, diff, diff + progress * (getMeasuredWidth() - diff * 2), (getMeasuredHeight() - diff * 2) + diff);
    }

    /**
     * 设置圆角
     * @param corner
     */
    public void setProcessCorner(float corner){
        cornerRadiusX = cornerRadiusY = corner;
        postInvalidate();
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // Clamps to 0..1 and applies the onMeasure formula at once. Before the first measure the
        // width is 0, so the rectangle stays empty until onMeasure rebuilds it from the stored
        // progress.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        float diff = dpToPx(1);
        progressRect.set(diff, diff, diff + progress * (getMeasuredWidth() - diff * 2), (getMeasuredHeight() - diff * 2) + diff);

        // invalidate must run on the UI thread, unlike the postInvalidate used by the colour
        // setters.
        invalidate();
    }
}
