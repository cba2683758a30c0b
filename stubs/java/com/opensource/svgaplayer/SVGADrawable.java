/*
 * Stand-in for SVGAPlayer's SVGADrawable: the drawable that renders an SVGA animation's frames.
 * The stand-in has no renderer: it ignores the animation and dynamic items it is given and draws
 * nothing.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    public SVGADrawable(SVGAVideoEntity videoItem) {
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
    }

    /**
     * As called (the library's minified name; its real name is not known): stops the drawable
     * when its view leaves the window. Nothing runs in the stand-in.
     */
    public void a() {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
