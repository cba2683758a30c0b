/*
 * Draws strokes into a hidden 1000x800 bitmap and stretches that bitmap over the view in onDraw.
 * Callers pass LineInfo batches through addLine or addLines. Each batch is drawn on an IO thread
 * via ThreadUtil, scaled from the sender's canvas width to the bitmap width, and postInvalidate
 * then schedules a redraw. Worker drawing, restoreBitmap and onDraw all take one lock around the
 * bitmap, its canvas and the shared paint, so a frame does not show part of a batch. A batch typed
 * "clear" erases the bitmap to white instead of drawing.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.Line;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.LineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 你画我传 绘制画笔的画布
 */
public class DrawPathView extends View {
    private final Paint paint;
    private final List<LineInfo> lineInfos = new ArrayList<>();
    private Canvas canvas;
    /**
     * Created lazily by getDrawCanvas; volatile because worker threads create and erase it while
     * the UI thread reads it in onDraw and getSnapshot.
     */
    private volatile Bitmap bitmap;
    private final Object lock = new Object();
    /**
     * Reused target rect so onDraw does not allocate on every frame.
     */
    private final Rect dirtyRect = new Rect();

    public DrawPathView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //画笔连接处
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, (int) (w * 0.8f));
    }

    private Canvas getDrawCanvas() {
        // 为了统一不同设备 采用统一尺寸去绘画
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        }
        // The canvas is filled white only when first made; later clears erase the same bitmap
        // instead.
        if (canvas == null) {
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
        }
        return canvas;
    }

    /**
     * 异步画线
     */
    private void drawLineAsync(LineInfo lineInfo) {
        ThreadUtil.runOnIoThread(() -> drawLineOnWorker(lineInfo));
    }

    /**
     * 异步画线
     */
    private void drawLinesAsync(List<LineInfo> lineInfos) {
        ThreadUtil.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // All batches in the list run in one task, so they reach the bitmap in list order,
                // each under its own hold of the lock.
                for (int i = 0; i < lineInfos.size(); i++) {
                    drawLine(lineInfos.get(i));
                }
            }
        });
    }

    private void drawLineOnWorker(LineInfo lineInfo) {
        drawLine(lineInfo);
    }

    /**
     * 在子线程 画出指定的线 更新到Bitmap
     */
    @WorkerThread
    private void drawLine(LineInfo lineInfo) {
        synchronized (lock) {
            // The clear check comes first and returns early, so a clear entry needs no lines or
            // drawerWidth.
            if (lineInfo.type.equals("clear")) {
                clear();
                postInvalidate();
                return;
            }

            Canvas drawCanvas = getDrawCanvas();
            paint.setStrokeWidth(DimenUtil.dp2px(lineInfo.lineWidth));
            paint.setColor(lineInfo.color);

            // save and restore keep this batch's scale from carrying into the next batch.
            drawCanvas.save();
            // 适配可能的不同宽高
            float scaleX = drawCanvas.getWidth() * 1f / lineInfo.drawerWidth;
            drawCanvas.scale(scaleX, scaleX);

            // 线
            for (Line line : lineInfo.lines) {
                float startX = line.startX;
                float startY = line.startY;
                float endX = line.endX;
                float endY = line.endY;
                drawCanvas.drawLine(startX, startY, endX, endY, paint);
            }

            drawCanvas.restore();
            postInvalidate();
        }

    }

    /**
     * 添加本地或其它用户画的画
     */
    public void addLine(LineInfo lineInfo) {
        lineInfos.add(lineInfo);
        // 由于是异步出图 如果出图的线段过分靠后 有可能线段错乱 画板刚清空 又画出线段了
        drawLineAsync(lineInfo);
    }

    /**
     * 添加本地或其它用户画的画
     */
    public void addLines(List<LineInfo> lineInfos) {
        this.lineInfos.addAll(lineInfos);
        drawLinesAsync(lineInfos);
    }

    /**
     * 清屏
     */
    public void clear() {
        // Without a bitmap, getDrawCanvas creates one and fills it white, so either branch leaves
        // a white canvas.
        if (bitmap != null) {
            bitmap.eraseColor(Color.WHITE);
        } else {
            getDrawCanvas();
        }
    }

    public void restoreBitmap(Bitmap cacheBmp) {
        if (cacheBmp != null) {
            synchronized (lock) {
                Canvas drawCanvas = getDrawCanvas();
                Rect rect = new Rect(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight());
                // The null source rect scales the whole cached image to fill the canvas, painting
                // over what was drawn; invalidate, unlike postInvalidate, needs the UI thread, so
                // callers are expected to run there.
                drawCanvas.drawBitmap(cacheBmp, null, rect, new Paint(Paint.ANTI_ALIAS_FLAG));
                invalidate();
            }
        }
    }

    public Bitmap getSnapshot() {
        // Before any drawing there is no bitmap, so a fresh 100x80 white image is returned;
        // otherwise a new half-size 500x400 copy is made without filtering.
        if (bitmap == null) {
            Bitmap empty = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
            empty.eraseColor(Color.WHITE);
            return empty;
        }
        return Bitmap.createScaledBitmap(bitmap, 500, 400, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (bitmap != null) {
                dirtyRect.top = 0;
                dirtyRect.left = 0;
                dirtyRect.right = getWidth();
                dirtyRect.bottom = getHeight();
                // A zero-sized view, e.g. before layout, draws nothing.
                if (dirtyRect.width() > 0 && dirtyRect.height() > 0) {
                    canvas.drawBitmap(bitmap, null, dirtyRect, paint);
                }
            }
        }
    }
}
