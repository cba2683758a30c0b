/*
 * Holds a single process-wide instance and RenderScript context, both created by init, and blurs
 * views by drawing a region of them into a scaled-down bitmap and running the RenderScript
 * intrinsic Gaussian blur over it in place. init must run before getInstance, which otherwise
 * throws.
 */
package com.talvavia.werewolfkill.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * Blur工具类，负责高斯模糊
 */
public class BlurKit {
    private static BlurKit instance = null;
    private static RenderScript renderScript;

    public static BlurKit getInstance() {
        if (instance == null) {
            throw new RuntimeException("BlurKit not initialized!");
        }

        return instance;
    }

    public static void init(Context context) {
        if (instance != null) {
            return;
        }

        instance = new BlurKit();
        renderScript = RenderScript.create(context.getApplicationContext());
    }

    public Bitmap blur(Bitmap image, int radius) {
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        ScriptIntrinsicBlur mScriptBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25.
        mScriptBlur.setRadius(radius);
        mScriptBlur.setInput(tmpIn);
        mScriptBlur.forEach(tmpOut);
        // Copies the blurred pixels back into the input bitmap, so the caller's bitmap is
        // overwritten and returned rather than a new one.
        tmpOut.copyTo(image);
        tmpIn.destroy();
        tmpOut.destroy();
        mScriptBlur.destroy();
        return image;
    }

    public Bitmap blurView(View view, int radius, Rect blurRegion, float scale) {
        Bitmap bitmap = captureView(view, blurRegion, scale);
        return blur(bitmap, radius);
    }

    /**
     * 截图
     *
     * 只截取blurRegion区域，并且按scale比例缩小
     *
     * 图片中的元素，总是放大scale倍数
     *
     * @param blurRegion blurRegion的数据是原始view的数据
     */
    private Bitmap captureView(View view, Rect blurRegion, float scale) {
        // E.g. a 400x200 region at scale 0.12 gives a 48x24 bitmap, and a region left of 100
        // becomes a translation of -12.
        int bitmapWidth = (int) (blurRegion.width() * scale);
        int bitmapHeight = (int) (blurRegion.height() * scale);
        float x = -blurRegion.left * scale;
        float y = -blurRegion.top * scale;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        // Scaling first and then translating by the scaled offset maps the region's top-left
        // corner to the bitmap origin.
        matrix.preScale(scale, scale);
        matrix.postTranslate(x, y);
        canvas.setMatrix(matrix);

        view.draw(canvas);
        return bitmap;
    }
}
