/*
 * Draws a vertical slider: a centred rounded track, a filled part rising from the bottom, and a
 * circular thumb at the top edge of the fill. Progress is a fraction 0..1 measured from the
 * bottom. onMeasure and setProgress both turn it into track, fill and thumb positions, leaving
 * thumbRadius free above and below the track so the thumb stays inside the view. Dragging updates
 * progress continuously, and the listener is told only when the finger lifts or the gesture is
 * cancelled.
 */
package com.talvavia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.ui.R;

public class SeekView extends View {

    private RectF backgroundRect = new RectF();
    private RectF progressRect = new RectF();

    private int fillColor;
    private int progressColor;
    /**
     * Track width in pixels; 10px when the attribute is missing.
     */
    private int barWidth;

    private float cornerRadiusX = 0;
    private float cornerRadiusY = 0;

    private float thumbX = 0;
    private float thumbY = 0;
    /**
     * 8dp; also the margin kept above and below the track.
     */
    private float thumbRadius;

    private float progress; // 进度

    private Paint paint = new Paint();

    public SeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = DimenUtil.dp2px(8f);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SeekView);
        barWidth = t.getDimensionPixelOffset(R.styleable.SeekView_barWidth,10);
        fillColor = t.getColor(R.styleable.SeekView_fillColor, 0xFFFFFFFF);
        progressColor = t.getColor(R.styleable.SeekView_progressColor, 0xFFFFFFFF);
        progress = t.getFloat(R.styleable.SeekView_progress, 0F);


        t.recycle();
        if (progress == 0f && this.isInEditMode())
            progress = 0.5f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.saveLayer(0, 0, (float) getWidth(), (float) getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        //进度背景
        paint.setColor(fillColor);
        paint.setXfermode(null);
        canvas.drawRoundRect(backgroundRect, cornerRadiusX, cornerRadiusY, paint);

        //进度
        paint.setColor(progressColor);
        paint.setXfermode(null);
        canvas.drawRoundRect(progressRect, cornerRadiusX, cornerRadiusY, paint);

        //滑块
        paint.setColor(progressColor);
        paint.setXfermode(null);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, paint);

        canvas.restoreToCount(w);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        cornerRadiusX = cornerRadiusY = getMeasuredHeight() >> 1;
        paint.setAntiAlias(true);
        paint.setDither(true);

        // Centres the track: a 60px wide view with a 10px track gives left 25.
        int left = ((getMeasuredWidth() - barWidth) / 2);
        // 去掉上下滑块半径后的进度条高度
        float barHeight = getMeasuredHeight() - thumbRadius * 2;

        backgroundRect.set(left, thumbRadius, barWidth + left, thumbRadius + barHeight);
        // The fill starts (1 - progress) of the track below its top. Example: height 216px,
        // thumbRadius 16px, barHeight 184; progress 0.25 puts the fill top and thumb centre at 16
        // + 138 = 154.
        progressRect.set(left, (1f - progress) * barHeight + thumbRadius, left + barWidth, thumbRadius + barHeight);

        thumbX = getMeasuredWidth() / 2f;
        thumbY = thumbRadius + (1f - progress) * barHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float totalHeight = getHeight();
                // Progress uses the whole view height, counted from the bottom: y 54 in a 216px
                // view gives 0.75. setProgress clamps values past either end.
                setProgress((totalHeight - y) / totalHeight);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                y = event.getY();
                totalHeight = getHeight();
                // The listener receives p before clamping, so a release outside the view can
                // report a value below 0 or above 1.
                float p = (totalHeight - y) / totalHeight;
                setProgress(p);
                if (progressListener != null)
                    progressListener.onProgressChanged(p);
                break;
        }
        // Always returns true so move and up events keep arriving.
        return true;
    }


    public interface OnProgressListener {
        /**
         * Notification that the user has finished changing the progress.
         *  @param progress The progress at the touch point, measured from the bottom of the view.
         *
         */
        void onProgressChanged( float progress);
    }

    /**
     * Public, so it can also be set directly; null means no notification is sent.
     */
    public OnProgressListener progressListener;

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        // Same geometry as onMeasure, so a drag moves track, fill and thumb together. The sizes
        // come from the last measure.
        int left = ((getMeasuredWidth() - barWidth) / 2);
        float barHeight = getMeasuredHeight() - thumbRadius * 2;
        float offset = (1f - progress) * barHeight;

        backgroundRect.set(left, thumbRadius, barWidth + left, thumbRadius + barHeight);
        progressRect.set(left, thumbRadius + offset, left + barWidth, thumbRadius + barHeight);

        thumbX = getMeasuredWidth() / 2f;
        thumbY = thumbRadius + offset;
        invalidate();
    }
}
