/*
 * Text view that paints its text with a gradient chosen by noble level and, when flashing is
 * enabled, sweeps a bitmap across the glyphs. setNobleLevel picks the flash bitmap, resets its
 * offset off the left edge, and turns the flash on for any level above 0. onMeasure rebuilds the
 * three diagonal gradients and halfHeight from the measured size. onDraw draws text and bitmap
 * into an offscreen layer, moves the offset each frame, and schedules the next frame itself. After
 * each full pass it waits 2000 ms. Edit mode skips all of this and draws plainly.
 */
package com.talvavia.werewolfkill.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public class FlashTextView extends AppCompatTextView {
    /**
     * Noble levels up to 4 are low, 5 to 8 mid, and 9 and above high; level 0 also counts as low.
     */
    private static int LOW_LEVEL_MAX = 4, MID_LEVEL_MAX = 8;
    private static int TYPE_LOW = 1, TYPE_MID = 2, TYPE_HIGH = 3;

    private Paint flashPaint = new Paint();
    private Bitmap flashBitmap;
    // 不同贵族类型的文字渐变
    private LinearGradient normalGradient;
    private LinearGradient midGradient;
    private LinearGradient highGradient;
    //采用SRC_ATOP的模式，让bitmap只绘制在已有的文字上
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    private int flashWidthDp = 10;
    /**
     * Only used in the end-of-sweep test in onDraw, so the sweep runs this far past the right
     * edge.
     */
    private int flashWidthPx = 0;

    private int halfHeight = 0;
    private float flashSpeedDp = 2.4f;                   //flash的速度
    /**
     * Pixels the flash moves per frame. Example: 2.4 dp at density 3 is 7.2, truncated to 7.
     */
    private int flashSpeedPx = 0;                      //flash的速度

    /**
     * Can be set from XML, but onDraw then needs flashBitmap, which only setNobleLevel loads, so
     * setNobleLevel must run before a flashing draw.
     */
    private boolean flashEnabled = false;            //是否开启flash
    /**
     * Left x of the flash bitmap; it starts at minus the bitmap width so the sweep begins fully
     * off-screen.
     */
    private int flashOffset = 0;

    //在canvas里面绘制的是Src rect,和dst rect
    private Rect srcRect = new Rect();
    /**
     * Only desRect moves; srcRect always covers the whole bitmap, so the flash is drawn at its
     * natural size.
     */
    private Rect desRect = new Rect();
    private int nobleLevel = 0;

    public FlashTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // In the layout editor nothing is resolved, and flashEnabled stays false.
        if (isInEditMode()) return;

        flashWidthPx = dpToPx(flashWidthDp);
        flashSpeedPx = dpToPx(flashSpeedDp);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlashTextView);
        flashEnabled = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private void updateShaders() {
        if (isInEditMode()) return;
        // Needs the measured size, so this only makes sense after super.onMeasure.
        halfHeight = getMeasuredHeight() / 2;

        // Each gradient runs diagonally from the top-left to the bottom-right of the measured box,
        // and CLAMP holds the end colours beyond it. With null positions the colours are spaced
        // evenly.
        normalGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(),
                new int[]{ResUtil.getColorById(R.color.flash_text_view_normal_gradient_2), ResUtil.getColorById(R.color.flash_text_view_normal_gradient)}, null,
                Shader.TileMode.CLAMP);
        midGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(),
                new int[]{ResUtil.getColorById(R.color.flash_text_view_mid_gradient_2), ResUtil.getColorById(R.color.flash_text_view_mid_gradient)}, null,
                Shader.TileMode.CLAMP);
        highGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(),
                new int[]{ResUtil.getColorById(R.color.flash_text_view_high_gradient), ResUtil.getColorById(R.color.flash_text_view_high_gradient_2),
                        ResUtil.getColorById(R.color.flash_text_view_high_gradient_3), ResUtil.getColorById(R.color.flash_text_view_high_gradient_4), ResUtil.getColorById(R.color.flash_text_view_high_gradient_5)},
                null, Shader.TileMode.CLAMP);
    }

    public int getNobleType() {
        int type;
        // Example: level 6 is above 4 but not above 8, so it is TYPE_MID.
        if (nobleLevel <= LOW_LEVEL_MAX) {
            type = TYPE_LOW;
        } else if (nobleLevel <= MID_LEVEL_MAX) {
            type = TYPE_MID;
        } else {
            type = TYPE_HIGH;
        }

        return type;
    }

    public int dpToPx(float dp) {
        // Uses the system display metrics and truncates toward zero, as in the 7.2 to 7 example
        // above.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else {
            if (flashEnabled) {
                // The offscreen layer makes SRC_ATOP compose against this view's text alone, not
                // against whatever lies behind the view.
                int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                int nType = getNobleType();
                if (nType == TYPE_LOW) {
                    // The shader stays on the TextView's paint after this draw; the non-flash
                    // branch clears it.
                    getPaint().setShader(normalGradient);
                } else if (nType == TYPE_MID) {
                    getPaint().setShader(midGradient);
                } else {
                    getPaint().setShader(highGradient);
                }

                super.onDraw(canvas);

                flashPaint.setXfermode(xfermode);
                //动态设置flash的位置
                desRect.set(0 + flashOffset, 0, flashBitmap.getWidth() + flashOffset, flashBitmap.getHeight());
                canvas.drawBitmap(flashBitmap, srcRect, desRect, flashPaint);

                flashOffset += flashSpeedPx;

                canvas.restoreToCount(layer);
                // Example: width 300, flashWidthPx 30 and halfHeight 20 give a limit of 350.
                // Starting at -60 and moving 7 px a frame, the limit is reached after 59 frames.
                if (flashOffset >= getWidth() + flashWidthPx + halfHeight) {
                    // Restarts off the left edge and pauses 2000 ms before the next pass;
                    // otherwise the next frame is queued at once.
                    flashOffset = -flashBitmap.getWidth();
                    postDelayed(this::postInvalidateOnAnimation, 2000);
                } else {
                    postInvalidateOnAnimation();
                }

            } else {
                // Without a flash the text is drawn in solid red with no gradient.
                getPaint().setColor(Color.RED);
                getPaint().setShader(null);
                super.onDraw(canvas);
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Gradient allocation happens here, not in onDraw, so it runs once per measure pass
        // instead of every frame.
        updateShaders();
    }

    public void setNobleLevel(int noble_level) {
        this.nobleLevel = noble_level;
        int nType = getNobleType();
        if (nType == TYPE_LOW) {
            // Each type decodes a new bitmap on every call, including when the type has not
            // changed.
            flashBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.flash_text_view_flash_bitmap);
        } else if (nType == TYPE_MID) {
            flashBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.flash_text_view_flash_bitmap_2);
        } else if (nType == TYPE_HIGH) {
            flashBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.flash_text_view_flash_bitmap_3);
        }

        srcRect.set(0, 0, flashBitmap.getWidth(), flashBitmap.getHeight());
        desRect.set(0, 0, flashBitmap.getWidth(), flashBitmap.getHeight());

        flashOffset = (-1) * flashBitmap.getWidth();

        // Level 0 decodes the low-type bitmap but leaves the flash off.
        flashEnabled = nobleLevel > 0;

        // Redraws with the new bitmap; when the flash is on, onDraw keeps scheduling further
        // frames from here.
        invalidate();
    }

}
