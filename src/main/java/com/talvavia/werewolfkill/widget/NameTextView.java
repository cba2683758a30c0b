/*
 * Text view that paints a name in one of three styles chosen by level: a moving band over a
 * multicolour gradient, a moving gold gradient, or the stored plain text color. setVipLevel posts
 * the choice so it runs after work already queued on the UI thread. The two styled modes set a
 * shader on the text paint and keep a frame loop going: every dispatchDraw calls
 * updateShimmerFrame, which shifts the shader and requests the next frame, until resetStyle clears
 * the animating flag. measureText2 supplies the text width and left offset that the band wraps
 * within.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvavia.lib.baseutil.DimenUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class NameTextView extends AppCompatTextView {

    /**
     * Spread across the text width by the frame gradient in applyGoldStyle.
     */
    public static final int[] shineColors = new int[]{
            0xfffd023d,
            0xffffac00,
            0xffff2e8d,
            0xff8f00ff
    };

    public static final int[] goldColors = new int[]{
            0xffc27b00,
            0xffd8a721,
            0xfffff000,
            0xfffff000,
            0xfffff000,
            0xffd8a721,
            0xffc27b00
    };

    /**
     * Transparent at both ends, so the band bitmap fades out at its edges.
     */
    public static final int[] whiteColors = new int[]{
            0x00ffffff,
            0xffffff00,
            0xffffff00,
            0xffffff00,
            0x00ffffff
    };
    /**
     * Pixels the band moves per frame.
     */
    public static final float scrollStep =
            DimenUtil.dp2px(40) / 60f;
    /**
     * Static and weakly held, so all instances share one band bitmap until it is collected; the
     * next request after that draws it again.
     */
    private static WeakReference<Bitmap> composeShaderCache;
    // FlashTextView's noble tiers: from 9 the shine, 5 to 8 the gold, lower levels the plain color.
    private int topVipLevel = 9;
    private int midVipLevel = 5;

    private Shader goldShader;
    // The shine band is 40 dp wide, the distance scrollStep covers in 60 frames.
    private float gradientWidth = DimenUtil.dp2px(40);
    private float textOffsetX;
    private float textWidth;
    private Shader composedShader;
    private Shader activeShader;
    private Shader colorGoldShader;
    private float shaderOffset;

    private boolean shimmerEnabled;
    // Starts as the color the layout or theme gave, so resetStyle does not make the text clear.
    private int textColor = getCurrentTextColor();
    private Matrix shaderMatrix = new Matrix();
    private boolean animating;

    private int scene;

    protected NameTextView() {
        super(null);
    }

    public NameTextView(Context context) {
        super(context);
    }

    public NameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Scene {
    }

    private Bitmap getComposeShaderBmp() {
        Bitmap composeShaderBmp = composeShaderCache != null ? composeShaderCache.get() : null;
        if (composeShaderBmp == null) {
            // The bitmap is 1.4 band widths wide and one band width tall. The gradient runs from
            // 0.2 to 1.2 band widths and is clamped at both ends.
            int bmpWidth = (int) (gradientWidth * 1.4);
            int bmpHeight = (int) gradientWidth;

            composeShaderBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(composeShaderBmp);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            Shader whiteShader = new LinearGradient(
                    gradientWidth * 0.2f,
                    0,
                    gradientWidth * 0.2f + gradientWidth,
                    gradientWidth * 0.2f,
                    whiteColors,
                    null,
                    Shader.TileMode.CLAMP
            );

            paint.setShader(whiteShader);
            canvas.drawRect(0, 0, composeShaderBmp.getWidth(), composeShaderBmp.getHeight(), paint);
            composeShaderCache = new WeakReference<>(composeShaderBmp);
        }
        return composeShaderBmp;
    }

    private Shader getGoldShader() {
        if (goldShader == null) {
            goldShader = new LinearGradient(
                    0,
                    0,
                    gradientWidth,
                    gradientWidth * 0.2f,
                    goldColors,
                    null,
                    Shader.TileMode.CLAMP
            );
        }
        return goldShader;
    }

    private void stopShimmer() {
        animating = false;
    }

    private void applyGoldStyle() {
        measureText2();
        Paint paint = getPaint();
        paint.setColor(0xffffff00);
        paint.setShadowLayer(0, 0, 0, 0);
        activeShader = getColorGoldShader();

        // Example: text 500 px wide in a 300 px view uses 300 px. Before the first layout the
        // width is 0, so the full text width is used.
        float shineWidth = (getWidth() > 0 && textWidth > getWidth()) ? getWidth() : textWidth;
        Shader goldFrameShader = new LinearGradient(
                textOffsetX,
                0,
                textOffsetX + shineWidth,
                0,
                shineColors,
                null,
                Shader.TileMode.CLAMP
        );

        // Above API 25 the gold frame and the moving band are composed; otherwise only the fixed
        // frame gradient is drawn.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            composedShader = new ComposeShader(goldFrameShader, activeShader, PorterDuff.Mode.SRC_OVER);
        } else {
            composedShader = goldFrameShader;
        }
        shimmerEnabled = true;
        startShimmer();
    }

    private void applyPlainGoldStyle() {
        Paint paint = getPaint();
        paint.setColor(0xffffff00);
        paint.setShadowLayer(0, 0, 0, 0);
        activeShader = getGoldShader();
        // Clearing composedShader and shimmerEnabled makes updateShimmerFrame draw the moving gold
        // gradient itself.
        composedShader = null;
        shimmerEnabled = false;
        startShimmer();
    }

    private void resetStyle() {
        // Applies the color last passed to setTextColor, which the override only stores.
        super.setTextColor(textColor);
        getPaint().setShader(null);
        getPaint().setShadowLayer(0, 0, 0, 0);
        shimmerEnabled = false;
        composedShader = null;
        // Clearing animating ends the frame loop, because updateShimmerFrame then returns before
        // requesting another frame.
        stopShimmer();
    }

    private void startShimmer() {
        animating = true;
        measureText2();
        updateShimmerFrame();
    }

    private void updateShimmerFrame() {
        if (!animating) return;
        if (activeShader == null) return;

        shaderOffset += scrollStep;
        // Example with view width 300, text offset 50 and 200 wide, and band 120: once the offset
        // passes 250, it restarts at −70, just left of the text. The first check, which resets to
        // −120, applies only when the offset passes the view width.
        if (shaderOffset > (float) getWidth()) {
            shaderOffset = -gradientWidth;
        } else if (shaderOffset > textOffsetX + textWidth) {
            shaderOffset = textOffsetX - gradientWidth;
        }
        shaderMatrix.reset();
        shaderMatrix.postTranslate(shaderOffset, 0);
        activeShader.setLocalMatrix(shaderMatrix);

        Shader targetShader = activeShader;
        if (shimmerEnabled && composedShader != null) {
            targetShader = composedShader;
        }

        getPaint().setShader(targetShader);
        // Requests another draw on the next animation frame, and that draw calls this method again
        // from dispatchDraw.
        postInvalidateOnAnimation();
    }

    private void measureText2() {
        CharSequence charSequence = getText();
        textWidth = getPaint().measureText(charSequence, 0, charSequence.length());

        int gravity = getGravity();
        // Only centered horizontal gravity without the START or END bits gets an offset. Example:
        // 200 px text in a 300 px view gives textOffsetX 50, while text at least as wide as the
        // view gives 0.
        boolean centerAlign = (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
        boolean startAlign = (gravity & Gravity.START) == Gravity.START;
        boolean endAlign = (gravity & Gravity.END) == Gravity.END;

        boolean shouldReposition = centerAlign && !startAlign && !endAlign;
        if (shouldReposition && textWidth < getWidth()) {
            textOffsetX = (getWidth() - textWidth) / 2;
        } else {
            textOffsetX = 0;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer is saved with the text paint, and the next frame's shader is set before the
        // text is drawn into it.
        int layerSaved = canvas.saveLayer(0, 0, getWidth(), getHeight(), getPaint());
        updateShimmerFrame();
        super.dispatchDraw(canvas);
        canvas.restoreToCount(layerSaved);
    }

    public Shader getColorGoldShader() {
        if (colorGoldShader == null) {
            Bitmap bitmap = getComposeShaderBmp();
            colorGoldShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        return colorGoldShader;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureText2();
    }

    public void setScene(@Scene int scene) {
        this.scene = scene;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        // Passing true caps the text at one line through setMaxLines instead of using the
        // superclass single-line mode.
        if (singleLine) {
            setMaxLines(1);
        } else {
            super.setSingleLine(false);
        }
    }

    @Override
    public void setTextColor(int color) {
        // The color is only stored here; it appears when resetStyle runs for a level below the
        // gold tiers.
        textColor = color;
    }

    public void setVipLevel(int level) {
        // Posting runs the style choice after work already queued on the UI thread, so
        // measureText2 reads the view's width at that point.
        post(new Runnable() {
            @Override
            public void run() {
                if (level >= topVipLevel) {
                    applyGoldStyle();
                } else if (level >= midVipLevel) {
                    applyPlainGoldStyle();
                } else {
                    resetStyle();
                }
                invalidate();
            }
        });
    }


    public interface Callback {
    }
}
