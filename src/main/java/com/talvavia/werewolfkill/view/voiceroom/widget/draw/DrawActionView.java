/*
 * Turns touch gestures into line segments for the draw-and-guess game. A down event sets the
 * anchor point. Each move that gets far enough from the last sent point makes a segment, and up or
 * cancel always sends a closing segment. Segments go to the registered OnDrawListener with the
 * view's current width and height, so receivers can rescale them. An up that lands close to the
 * down point also fires performClick.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.Line;

/**
 * 你画我传 接收用户画画操作的表面画布层 负责接收用户画画的操作 并捕获后通知给上层
 */
public class DrawActionView extends View {
    /**
     * Scaled system touch slop in pixels; moves within it on both axes are not sent, and an up
     * within it of the down point counts as a click.
     */
    private final int touchSlop;
    private OnDrawListener listener;
    private float lastX, lastY;
    private float downX, downY;

    public DrawActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is fixed at 80% of the resolved width, e.g. 500 px wide gives 400 px high, the
        // same 5:4 ratio as the 1000x800 bitmap DrawPathView draws into.
        setMeasuredDimension(w, (int) (w * 0.8f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Resetting the last point to the down point makes the first segment of a new stroke
            // start here instead of at the previous stroke's end.
            lastX = downX;
            lastY = downY;
        } else if (action == MotionEvent.ACTION_MOVE) {
            dispatchLine(event.getX(), event.getY(), false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dispatchLine(event.getX(), event.getY(), true);

            float upX = event.getX();
            float upY = event.getY();
            // 移动距离小于touchSlop 视为点击事件
            if (action == MotionEvent.ACTION_UP &&
                    Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                performClick();
            }
        }
        // Consuming every event, down included, keeps MOVE and UP events coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * up时是否注意最后一个点，否则会存在画线时上一次线末端和这次落下点连线的情况出现
     */
    private void dispatchLine(float endX, float endY, boolean isLast) {
        // Example: with slop 8 and last point (10,10), a move to (15,12) is dropped, while a move
        // to (20,12) sends a segment and becomes the new last point; isLast skips the threshold so
        // the final position is always sent.
        if (isLast ||
                Math.abs(endX - lastX) > touchSlop || Math.abs(endY - lastY) > touchSlop
            ) {
            Line line = new Line();
            line.startX = lastX;
            line.startY = lastY;
            line.endX = endX;
            line.endY = endY;
            // With no listener set the segment is dropped, but the last point still advances.
            if (listener != null) {
                listener.onLineDrawn(line, getWidth(), getHeight(), isLast);
            }

            lastX = endX;
            lastY = endY;
        }
    }

    public interface OnDrawListener {
        /**
         * 监听画出新的线段
         * @param line      画的新的线
         * @param width     画的画布的画板的宽
         * @param height    画的画布的画板的高
         * @param isLast    是否是结束时刻最后一个点
         */
        void onLineDrawn(Line line, int width, int height, boolean isLast);
    }

    public void setListener(OnDrawListener listener) {
        this.listener = listener;
    }

    public int getDrawerWidth() {
        return getWidth();
    }
}
