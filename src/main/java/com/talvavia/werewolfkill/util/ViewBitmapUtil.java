/*
 * Renders a view that is not on screen into a new bitmap by running measure, layout and draw by
 * hand at a fixed size.
 */
package com.talvavia.werewolfkill.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把没有挂到窗口上的 View 画成 Bitmap
 */
public class ViewBitmapUtil {

    /**
     * 按 width x height（px）测量、布局后绘制
     */
    public static Bitmap getBitmapFromVirtualView(View view, int width, int height) {
        // EXACTLY specs force the measured size to width x height, whatever the view's own layout
        // params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_8888 takes 4 bytes per pixel, so 1080 x 1920 needs about 8.3 MB. A zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
