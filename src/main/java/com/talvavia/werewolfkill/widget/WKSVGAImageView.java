/*
 * An SVGA image view that hands touch events to the parent class only while its drawable is an
 * SVGADrawable, and reports them as not consumed otherwise. It also overrides window detachment
 * with an empty body, so the parent's detach handling never runs.
 */
package com.talvavia.werewolfkill.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义WKSVGAImageView：仅在显示SVGA动画时响应触摸，脱离窗口时不做父类的处理
 */

public class WKSVGAImageView extends SVGAImageView {

    public WKSVGAImageView(@NotNull Context context) {
        super(context);
    }

    public WKSVGAImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The class note calls for skipping the parent's detach handling; the lint suppression is
     * needed because super is not called here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onDetachedFromWindow() {
    }

    /**
     * Returns the current drawable only when it is an SVGADrawable; any other drawable, or none at
     * all, gives null, since instanceof is false for null.
     */
    private SVGADrawable getSVGADrawable() {
        Drawable imageDrawable = getDrawable();
        if (imageDrawable instanceof SVGADrawable) {
            return (SVGADrawable) imageDrawable;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(@androidx.annotation.Nullable MotionEvent event) {
        // Any exception from the parent's touch handling is swallowed and the method falls through
        // to false, so the event is not consumed; with no SVGA drawable the parent is never
        // consulted.
        try {
            if (getSVGADrawable() != null) {
                return super.onTouchEvent(event);
            }
        } catch (Exception ignores) {
        }
        return false;
    }
}
