/*
 * Drawable that stretches a bitmap only in the middle band of its height, like a one-axis
 * nine-patch. The bitmap and two slice rows are given through setPatch. On draw, the top slice and
 * the bottom slice keep their pixel heights, the band between them fills the rest of the bounds,
 * and the width of all three stretches to the bounds width.
 */
package com.talvavia.werewolfkill.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalPatchDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    /**
     * Bitmap row where the stretchable band starts; rows above it are drawn at their own height.
     * The code expects 0 ≤ sliceTop ≤ sliceBottom ≤ bitmap height.
     */
    private int sliceTop;
    /**
     * Bitmap row where the stretchable band ends; rows from here to the bottom keep their height.
     */
    private int sliceBottom;
    private Bitmap bitmap;

    public void setPatch(Bitmap bitmap, int sliceTop, int sliceBottom) {
        this.bitmap = bitmap;
        this.sliceTop = sliceTop;
        this.sliceBottom = sliceBottom;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap == null) return;
        int saveCount = canvas.save();
        // Translating to the bounds' top-left lets all destination rects use coordinates relative
        // to the bounds; the left and right edges set next are shared by all three draws.
        canvas.translate(getBounds().left, getBounds().top);

        // 绘制上边部分
        srcRect.left = 0;
        dstRect.left = 0;
        srcRect.right = bitmap.getWidth();
        dstRect.right = getBounds().width();
        srcRect.top = 0;
        srcRect.bottom = sliceTop;
        dstRect.top = 0;
        dstRect.bottom = sliceTop;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        // 绘制下部分
        int bottomPos = getBounds().height() - (bitmap.getHeight() - sliceBottom);
        srcRect.top = sliceBottom;
        srcRect.bottom = bitmap.getHeight();
        dstRect.bottom = getBounds().height();
        dstRect.top = bottomPos;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        // 中间填充图片
        srcRect.top = sliceTop;
        srcRect.bottom = sliceBottom;
        // Continuing the example with sliceTop 20, source rows 20 to 70 (50 px) stretch over 20 to
        // 270 (250 px); if the bounds are shorter than the two fixed slices, this band gets a
        // negative height and the slices overlap.
        dstRect.bottom = bottomPos;
        dstRect.top = sliceTop;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Redraws after a resize, since all destination rects are recomputed from the bounds in
        // draw.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap holds, since the bitmap may have alpha and
        // setAlpha can fade it.
        return PixelFormat.TRANSLUCENT;
    }
}
