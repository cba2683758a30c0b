/*
 * Stand-in for SVGAPlayer's SVGADynamicEntity: images and texts to draw into named layers of an
 * SVGA animation. The stand-in draws no animation, so it ignores what it is given.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

public class SVGADynamicEntity {

    public void setDynamicImage(Bitmap bitmap, String forKey) {
    }

    public void setDynamicImage(String url, String forKey) {
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
    }
}
