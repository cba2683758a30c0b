/*
 * Shows a live blurred copy of part of another view: the caller sets a target view and region, and
 * while attached to a window a Choreographer frame callback repeatedly asks BlurKit to capture,
 * shrink and blur that region and displays the resulting bitmap. Scale, radius and frame rate come
 * from XML attributes; attaching starts the loop and detaching stops it.
 */
package com.talvavia.werewolfkill.blur;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvavia.werewolfkill.R;

/**
 * 高斯模糊图片视图
 */
public class BlurImageView extends AppCompatImageView {
    private View blurTarget; //被模糊的视图
    private Rect blurRegion; //需要被模糊的区域
    private boolean frameRunning = false;
    /**
     * A positive value repeats the blur at that many frames per second; -1 blurs once on the next
     * frame and never reposts.
     */
    private int frameRate = 60;
    private float scale = 0.12f;
    private int radius = 12;

    public BlurImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private Bitmap createBlurBitmap(){
        return BlurKit.getInstance().blurView(blurTarget, radius, blurRegion, scale);
    }

    /**
     * 读取xml配置
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        if (!isInEditMode()) {
            // BlurKit must be initialized before createBlurBitmap calls getInstance, which throws
            // otherwise; the layout editor preview skips it.
            BlurKit.init(context);
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BlurImageView, 0, 0);
        try {
            // Reads by raw index into the BlurImageView styleable array, with defaults matching
            // the field initializers.
            scale = a.getFloat(1, 0.12f);
            radius = a.getInteger(0, 12);
            frameRate = a.getInteger(2, 60);
        } finally {
            a.recycle();
        }
    }

    private void applyBlur() {
        if (blurTarget == null || blurRegion == null) {
            return;
        }

        Bitmap blurBitmap = createBlurBitmap();
        if (blurBitmap != null) {
            setImageBitmap(blurBitmap);
        }
    }

    public void setBlurSource(View target, Rect region) {
        blurTarget = target;
        blurRegion = region;
    }

    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            applyBlur();
            if (frameRate > 0) {
                // Reposts itself with a delay of 1000 / frameRate ms, e.g. 60 gives 16 ms, so
                // about 60 blurs per second.
                Choreographer.getInstance().postFrameCallbackDelayed(this, 1000 / frameRate);
            }
        }
    };

    public void stopBlur() {
        if (!frameRunning) {
            return;
        }
        if (frameRate < 0) {
            return;
        }
        frameRunning = false;
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    public void startBlur() {
        if (frameRunning) {
            return;
        }
        // Without a window the loop is not started; onAttachedToWindow calls startBlur again
        // later.
        if (!isAttachedToWindow()) {
            return;
        }
        if (frameRate > 0) {
            frameRunning = true;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        } else if (frameRate == -1) {
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBlur();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBlur();
    }
}
