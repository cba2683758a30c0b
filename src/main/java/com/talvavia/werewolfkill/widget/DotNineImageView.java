/*
 * Shows a source bitmap stretched to the view's size in the manner of a nine-patch. setScaleBitmap
 * stores the source, and onMeasure rebuilds the output once a size is known, so the two may happen
 * in either order. buildScaledBitmap draws nine pieces into a new ARGB_8888 bitmap of the measured
 * width and height, then passes it to setImageBitmap. scaleBitmap itself is left untouched, so it
 * stays the source for every later rebuild. The corners are the four quadrants of the source, and
 * the edges and centre are stretched from the column and row through its midpoint.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按 .9 图方式拉伸图片的 ImageView：四角保持原样，边和中间拉伸
 */
public class DotNineImageView extends AppCompatImageView {

    /**
     * Unscaled source image; the view displays the bitmap built from it, never this one directly.
     */
    private Bitmap scaleBitmap;


    public DotNineImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds a bitmap at the view's measured size. The four corners are copied unscaled, then the
     * edges and centre are stretched from 1-pixel strips at the source midlines. Does
     * nothing until a source bitmap and a nonzero measured size both exist.
     */
    public void buildScaledBitmap(){
        if (scaleBitmap == null){
            return;
        }

        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();

        if (measuredWidth == 0 || measuredHeight == 0){
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);

        Rect scaleRect = new Rect();
        // Worked example used below: a 40x30 source in a 200x100 view, so each corner is 20x15 and
        // the top-left source rectangle (0,0,20,15) is also its destination.
        scaleRect.set(0, 0, scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2);

        Rect newRect = new Rect();
        newRect.set(0, 0,
                scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2);
        // Every piece gets its own Canvas on the same output bitmap. The pieces only tile without
        // overlap when the view is at least as large as the source.
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect, newRect, new Paint());



        Rect scaleRect2 = new Rect();
        // For an odd source width, such as 41, this right half is 21 pixels wide but its
        // destination below is 20 pixels, so it is drawn one pixel narrower.
        scaleRect2.set(scaleBitmap.getWidth() / 2, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight() / 2);

        Rect newRect2 = new Rect();
        // Right-aligned: in the example the top-right corner lands at (180,0,200,15).
        newRect2.set(measuredWidth - scaleBitmap.getWidth() / 2,
                0,
                measuredWidth, scaleBitmap.getHeight() / 2);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect2, newRect2, new Paint());


        Rect scaleRect3 = new Rect();
        scaleRect3.set(0, scaleBitmap.getHeight() / 2, scaleBitmap.getWidth() / 2, scaleBitmap.getHeight());

        Rect newRect3 = new Rect();
        // Bottom-aligned: in the example (0,85,20,100).
        newRect3.set(0,
                measuredHeight - scaleBitmap.getHeight() / 2,
                scaleBitmap.getWidth() / 2, measuredHeight);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect3, newRect3, new Paint());



        Rect scaleRect4 = new Rect();
        scaleRect4.set(scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2, scaleBitmap.getWidth(), scaleBitmap.getHeight());

        Rect newRect4 = new Rect();
        // In the example (180,85,200,100), flush with the bottom-right of the view.
        newRect4.set(measuredWidth - scaleBitmap.getWidth() / 2,
                measuredHeight - scaleBitmap.getHeight() / 2,
                measuredWidth, measuredHeight);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect4, newRect4, new Paint());

        // 顶
        Rect scaleRect5 = new Rect();
        // This top strip is 1 pixel wide, like the other edge and centre strips.
        scaleRect5.set(scaleBitmap.getWidth() / 2, 0,
                scaleBitmap.getWidth() / 2 + 1, scaleBitmap.getHeight() / 2);

        Rect newRect5 = new Rect();
        // In the example the source column x=20, rows 0 to 15, is stretched across (20,0,180,15),
        // filling the gap between the two top corners.
        newRect5.set(scaleBitmap.getWidth() / 2, 0,
                measuredWidth - scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect5, newRect5, new Paint());

        // 左
        Rect scaleRect6 = new Rect();
        scaleRect6.set(0, scaleBitmap.getHeight() / 2,
                scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2 + 1);

        Rect newRect6 = new Rect();
        // In the example row y=15 of the left half is stretched down to (0,15,20,85).
        newRect6.set(0, scaleBitmap.getHeight() / 2,
                scaleBitmap.getWidth() / 2, measuredHeight - scaleBitmap.getHeight() / 2);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect6, newRect6, new Paint());

        // 右
        Rect scaleRect7 = new Rect();
        scaleRect7.set(scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2,
                scaleBitmap.getWidth(), scaleBitmap.getHeight() / 2 + 1);

        Rect newRect7 = new Rect();
        // Mirrors the left edge on the right side: (180,15,200,85) in the example.
        newRect7.set(measuredWidth - scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2,
                measuredWidth, measuredHeight - scaleBitmap.getHeight() / 2);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect7, newRect7, new Paint());

        // 底
        Rect scaleRect8 = new Rect();
        scaleRect8.set(scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2,
                scaleBitmap.getWidth() / 2 + 1, scaleBitmap.getHeight());

        Rect newRect8 = new Rect();
        // Fills between the bottom corners: (20,85,180,100) in the example.
        newRect8.set(scaleBitmap.getWidth() / 2, measuredHeight - scaleBitmap.getHeight() / 2,
                measuredWidth - scaleBitmap.getWidth() / 2, measuredHeight);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect8, newRect8, new Paint());


        // 中间
        Rect scaleRect9 = new Rect();
        scaleRect9.set(scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2,
                scaleBitmap.getWidth() / 2 + 1, scaleBitmap.getHeight() / 2 + 1);

        Rect newRect9 = new Rect();
        // The single source pixel (20,15) is stretched over the whole interior, (20,15,180,85) in
        // the example.
        newRect9.set(scaleBitmap.getWidth() / 2, scaleBitmap.getHeight() / 2,
                measuredWidth - scaleBitmap.getWidth() / 2, measuredHeight - scaleBitmap.getHeight() / 2);
        new Canvas(bitmap).drawBitmap(scaleBitmap, scaleRect9, newRect9, new Paint());


        // The result already matches the measured size, so the ImageView shows it without further
        // rescaling.
        setImageBitmap(bitmap);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the parent sets the measured size, which buildScaledBitmap reads. Because of
        // this, every measure pass allocates and draws a new output bitmap.
        buildScaledBitmap();
    }


    public void setScaleBitmap(Bitmap _scaleBitmap){
        // Rebuilds at once if the view has already been measured; otherwise the next onMeasure
        // does it.
        scaleBitmap = _scaleBitmap;
        buildScaledBitmap();
    }
}
