/*
 * Draws a rounded pill whose width grows over time, holding either a row of 21 bouncing bars that
 * follow the recording volume or a centered text label. The animation runs on a private
 * HandlerThread: message 1 steps each bar's height every 16 ms, message 2 widens the pill, message
 * 3 takes a volume sample, and message 4 slides a fixed height pattern across the bars when the
 * volume is low. The handler thread writes bar bounds and calls postInvalidate, while onDraw on
 * the UI thread reads them, both locking on the lines list. The bar loop starts from
 * onSizeChanged, and release ends the thread.
 */
package com.talvavia.werewolfkill.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WXVoiceButton extends View {
    /**
     * Idle bar heights are baseHeight times the amplitude in pixels, e.g. 20 * 0.5 = 10, until the
     * first loud volume sample replaces them.
     */
    private final int baseHeight = 20;
    List<DrawLine> lines = new ArrayList<>();
    private int lineWidth = DimenUtil.dpToPx(2);
    private int lineGap = DimenUtil.dpToPx(2);
    private int animDuration = 400;
    private Interpolator interpolator = new BounceInterpolator();
    private final float startScale = 0.42f;
    private final float maxScale = 0.8f;
    /**
     * Fraction of the view width covered by the pill; it starts at 0.42 and message 2 raises it.
     */
    private float scale = 0.42f;
    private int cornerRadius = 15;
    private int visibleWidth = 0;
    private Rect textBounds = new Rect();
    private volatile boolean released = false;
    private String cancelColor = "#00F85050";
    private String normalColor = "#00EFEFEF";
    LineHandler handler;
    private Paint barPaint;
    private Paint backgroundPaint;
    /**
     * One entry per bar, so 21 bars; each entry scales the bar's height and, inversely, its
     * animation period.
     */
    float[] amplitudes = {0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.5f, 0.3f, 0.5f, 0.8f, 1.0f, 0.8f, 0.5f, 0.3f, 0.5f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f};
    private boolean showingText = false;
    private Paint textPaint;
    private String text = null;
    private boolean needsStart = true;
    private int volumeLimit = 40;
    /**
     * Heights in pixels that wave mode stamps onto seven consecutive bars.
     */
    private static int[] barHeightPattern = {15, 20, 25, 30, 25, 20, 15};
    /**
     * Index of the bar receiving the first pattern entry; it moves left and goes negative so the
     * pattern slides off the left edge.
     */
    private int wavePosition = 0;
    private boolean waveActive = false;

    public WXVoiceButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#FFFFFF"));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeJoin(Paint.Join.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor(normalColor));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setAntiAlias(true);
        cornerRadius = dpToPx(context, cornerRadius);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setTextSize(dpToPx(context, 14f));
        textPaint.setAntiAlias(true);

        createLines();

        // getLooper blocks until the looper thread has prepared its looper, so handler is set
        // before any call that uses it.
        HandlerThread looperThread = new HandlerThread("WXVoiceButton");
        looperThread.start();
        handler = new LineHandler(looperThread.getLooper());
    }

    private void createLines() {
        lines.clear();
        for (float amplitude : amplitudes) {
            // E.g. amplitude 1.0 gives 20 px and 0.5 gives 10 px.
            int height = (int) (baseHeight * amplitude);
            // Centered on the origin so onDraw only has to translate to each slot.
            RectF rectF = new RectF(-lineWidth / 2, -height / 2, lineWidth / 2, height / 2);
            DrawLine line = new DrawLine();
            line.maxHeight = height;
            line.bounds = rectF;
            // nextInt needs a positive bound, so each amplitude must yield a height of at least 1.
            line.height = new Random().nextInt(height);
            line.amplitude = amplitude;
            // Period is inverse to amplitude: 1.0 gives 400 ms, 0.5 gives 800 ms.
            line.duration = (int) (animDuration * (1.0f * 1f / amplitude));
            lines.add(line);
        }
    }

    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest, e.g. 15 dp at density 2.75 gives 41.25 +
        // 0.5, so 41.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Queues the sample as message 3 for the handler thread instead of changing bars here.
     */
    public void updateVolume(int volume) {
        Message message = Message.obtain();
        message.obj = volume;
        message.what = 3;
        handler.sendMessage(message);
        // 开始动画
        if (needsStart) {
            // Removing any pending message 2 keeps a single widening chain.
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
            needsStart = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawRoundRect(-visibleWidth / 2, -getHeight() / 2, visibleWidth / 2, getHeight() / 2, cornerRadius, cornerRadius, backgroundPaint);
        if (showingText) {
            // Left edge at minus half the measured width and baseline at half the measured height
            // center the text on its bounds.
            int y = (textBounds.height() / 2);
            int x = (textBounds.width() / 2);
            canvas.drawText(text, -x, y, textPaint);
        } else {
            // Shifts left by (n - 1) / 2 slots; with 21 bars that is 10 slots of lineWidth +
            // lineGap, so the middle bar lands on the center.
            canvas.translate(-(lines.size() - 1) * 1.0f / 2f * (lineWidth + lineGap), 0);
            // Same lock the handler thread takes when writing bounds, so a bar is not drawn with
            // half-updated top and bottom.
            synchronized (lines) {
                for (DrawLine line : lines) {
                    canvas.drawRoundRect(line.bounds, 5, 5, barPaint);
                    canvas.translate(lineWidth + lineGap, 0);
                }
            }
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        visibleWidth = (int) (scale * w);
        // Starts the bar loop; message 1 removes its pending copy before reposting, so repeated
        // size changes don't stack loops.
        handler.sendEmptyMessage(1);
    }

    public void release() {
        // Stops the background looper; messages posted afterwards are not handled.
        handler.getLooper().quit();
        released = true;
    }

    public synchronized void setCancel(boolean cancel) {
        if (cancel) {
            backgroundPaint.setColor(Color.parseColor(cancelColor));
        } else {
            backgroundPaint.setColor(Color.parseColor(normalColor));
        }
    }

    public void setContent(String content) {
        // Text mode stays on; no method here switches back to bars.
        showingText = true;
        text = content;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    private static class DrawLine {
        RectF bounds;
        int maxHeight; // 线最大高度
        int height; // 线当前高度
        /**
         * True makes the first pass run from full height down.
         */
        boolean reversed = true;
        float amplitude = 1.0f;
        float progress = 0;
        int duration = 0; // 动画时长
    }

    private class LineHandler extends Handler {
        public LineHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // 线条动画
                    for (DrawLine line : lines) {
                        // Each tick advances 16 ms of the bar's period, e.g. 16 / 400 = 0.04, so a
                        // 400 ms bar finishes a pass in 25 ticks.
                        float progressStep = 16f / line.duration;
                        float newProgress = line.progress + progressStep;
                        float interpolation = interpolator.getInterpolation(newProgress);
                        // Reversed passes use the complement, so the bar shrinks instead of
                        // growing.
                        if (line.reversed) interpolation = 1 - interpolation;
                        int newHeight = (int) (interpolation * line.maxHeight);
                        boolean reversed = line.reversed;
                        if (newProgress >= 1) {
                            reversed = !reversed;
                            newProgress = 0;
                        }
                        line.reversed = reversed;
                        line.progress = newProgress;
                        // A 10 px floor keeps every bar visible.
                        newHeight = Math.max(newHeight, 10);
                        synchronized (lines) {
                            line.bounds.top = -newHeight * 1.0f / 2f;
                            line.bounds.bottom = newHeight * 1.0f / 2f;
                        }
                        line.height = newHeight;
                    }
                    postInvalidate();
                    // 接着发送延时消息
                    removeMessages(1);
                    // Integer division makes the delay 16 ms, matching the step above.
                    sendEmptyMessageDelayed(1, 1000 / 60);
                    break;
                case 2:
                    // 整体缩放
                    if (scale < maxScale) {
                        // From 0.42 to 0.8 at 0.005 per 500 ms takes about 76 steps, roughly 38
                        // seconds, then posting stops.
                        scale += 0.005f;
                        visibleWidth = (int) (getWidth() * scale);
                        postInvalidate();
                        handler.sendEmptyMessageDelayed(2, 500);
                    }
                    break;
                case 3:
                    // 音量低时切换为波浪效果，否则按音量重设线条高度
                    int volume = (int) msg.obj;
                    if (volume < 30) {
                        if (!waveActive) {
                            waveActive = true;
                            // The wave starts with the pattern on the rightmost bar.
                            wavePosition = lines.size() - 1;
                            sendEmptyMessage(4);
                        }
                    } else {
                        waveActive = false;
                        removeMessages(4);
                        for (DrawLine line : lines) {
                            // Resetting progress with reversed false makes each bar grow from its
                            // floor toward its new peak.
                            line.progress = 0f;
                            line.reversed = false;
                            // E.g. volume 50 gives 50 px for the center bar and 10 px for
                            // amplitude 0.2 bars.
                            line.maxHeight = (int) (line.amplitude * volume);
                        }
                        // Restarts the frame loop that message 4 halted.
                        sendEmptyMessage(1);
                    }
                    break;
                case 4:
                    // 波浪效果：固定高度序列从右向左移动
                    if (!waveActive) break;
                    // Halts the frame loop so it cannot overwrite the pattern heights.
                    removeMessages(1);
                    for (int i = 0; i < lines.size(); i++) {
                        DrawLine line = lines.get(i);
                        // Bar i takes entry i - wavePosition; e.g. at position 18, bars 18, 19 and
                        // 20 get 15, 20 and 25 px and the rest 10 px.
                        int newPosition = i - wavePosition;
                        if (newPosition >= 0 && newPosition < barHeightPattern.length) {
                            line.height = barHeightPattern[newPosition];
                        } else {
                            line.height = 10;
                        }
                        synchronized (lines) {
                            line.bounds.top = -line.height / 2;
                            line.bounds.bottom = line.height / 2;
                        }
                    }
                    wavePosition--;
                    // When the last entry has passed bar 0, the pattern restarts at the right
                    // edge, a 27-step cycle of 2.7 seconds.
                    if (wavePosition == -barHeightPattern.length) {
                        wavePosition = lines.size() - 1;
                    }
                    postInvalidate();
                    removeMessages(4);
                    sendEmptyMessageDelayed(4, 100);
                    break;
            }
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        // Read by message 1 on the handler thread at its next tick.
        this.interpolator = interpolator;
    }
}
