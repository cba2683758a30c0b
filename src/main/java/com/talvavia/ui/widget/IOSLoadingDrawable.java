/*
 * Draws a spinner of twelve spokes with rising opacity and animates it by scheduling itself every
 * 50 ms while running. run advances frame through 0 to 11, and draw rotates the whole wheel by
 * frame times 30 degrees, so one turn takes 600 ms. Size comes from the bounds width only.
 */
package com.talvavia.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IOSLoadingDrawable extends Drawable implements Animatable, Runnable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame = 0;
    private boolean running = false;
    private int width;
    private int alpha = 255;

    public IOSLoadingDrawable() {
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void drawSpokes(Canvas canvas, int frame) {
        // For width 120 each spoke is 10 px thick and 20 px long.
        int spokeWidth = width / 12;
        int spokeHeight = width / 6;
        paint.setStrokeWidth(spokeWidth);
        canvas.rotate(frame, width / 2f, width / 2f);
        canvas.translate(width / 2f, width / 2f);
        for (int i = 0; i < 12; i++) {
            canvas.rotate(30f);
            // Opacity grows around the wheel: with alpha 255, spoke 0 gets 21 and spoke 11 gets
            // 255.
            paint.setAlpha((int) (alpha * (i + 1) / 12f));
            // Moves out to the rim, less half a stroke so the round cap stays inside, draws, then
            // moves back to the center for the next 30-degree turn.
            canvas.translate(0, -width / 2f + spokeWidth / 2f);
            canvas.drawLine(0, 0, 0, spokeHeight, paint);
            canvas.translate(0, width / 2f - spokeWidth / 2f);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // restoreToCount undoes the rotations and translations, so each frame starts from the
        // unrotated canvas.
        int sc = canvas.saveLayer(0, 0, bounds.width(), bounds.height(), null, Canvas.ALL_SAVE_FLAG);
        drawSpokes(canvas, frame * 30);
        canvas.restoreToCount(sc);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
    }

    @Override
    public void run() {
        frame++;
        if (frame >= 12) {
            frame = 0;
        }
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 50L);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + 50L);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }
}
