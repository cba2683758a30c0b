/*
 * Extends Glide's CenterCrop so that a bitmap is first cropped to the requested size and then
 * redrawn with rounded corners. Any corner whose flag is false is squared off again. The radius
 * and the four corner flags feed equals, hashCode and updateDiskCacheKey. Instances with different
 * settings therefore count as distinct transformations, both for in-memory comparison and for
 * Glide's disk cache.
 */
package com.talvavia.werewolfkill.common.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 直接继承 CenterCrop
 * 对圆角和非圆角的四个角进行处理
 */
public class CenterCropRoundCornerTransform extends CenterCrop {

    /**
     * Fixed identity string that is mixed into both hashCode and the disk cache key, so the key
     * differs from that of plain CenterCrop.
     */
    private static final String ID = "com.talvavia.werewolfkill.common.imageloader.transform.CenterCropRoundCornerTransform";

    private int radius;
    //四个角是否圆角[0,1,2,3] -> [顺时针从左上角开始]
    private boolean[] corners = {true, true, true, true};

    /**
     * A null corners array keeps the all-true default. A non-null array is stored as given, so
     * later changes to it by the caller alter equality and the cache key.
     */
    public CenterCropRoundCornerTransform(int radius, boolean[] corners) {
        this.radius = radius;
        if (corners != null) {
            this.corners = corners;
        }
    }

    /**
     * Draws the source through a clamping BitmapShader into a same-size ARGB_8888 bitmap, taken
     * from the pool when one is available. The rounded rectangle spans the whole bitmap. Each
     * corner flagged false is then refilled with a radius-by-radius square painted by the same
     * shader. For example, with radius 12 and corners {true, false, true, true}, the top-right
     * 12x12 area is drawn back square.
     */
    private Bitmap roundCorners(@NonNull BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //非圆角的角用直角补齐
        if (radius > 0 && corners != null && corners.length == 4) {
            //左上角
            if (!corners[0]) canvas.drawRect(0, 0, radius, radius, paint);
            //右上角
            if (!corners[1]) canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
            //右下角
            if (!corners[2]) canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
            //左下角
            if (!corners[3]) canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        return result;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop scales and crops to outWidth by outHeight first, so the rounding always
        // applies to the final output size.
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, transform);
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null, so the comparison never dereferences a null
        // argument.
        if (!(o instanceof CenterCropRoundCornerTransform)) return false;
        CenterCropRoundCornerTransform other = (CenterCropRoundCornerTransform) o;
        return radius == other.radius && Arrays.equals(corners, other.corners);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * ID.hashCode() + radius) + Arrays.hashCode(corners);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The buffer holds exactly two ints, the radius and then the array length, followed by one
        // byte per corner flag. Radius 12 with four corners therefore adds 8 bytes and then 4
        // bytes of 0 or 1.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(corners.length).array());
        for (boolean corner : corners) {
            messageDigest.update((byte) (corner ? 1 : 0));
        }
    }
}
