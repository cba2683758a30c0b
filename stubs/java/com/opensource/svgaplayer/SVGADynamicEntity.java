/*
 * Stand-in for SVGAPlayer's SVGADynamicEntity: images and texts to draw into named layers of an
 * SVGA animation. It keeps what it is given; the stand-in draws no animation.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> mImages = new HashMap<String, Bitmap>();
    private final Map<String, String> mImageUrls = new HashMap<String, String>();
    private final Map<String, StaticLayout> mTexts = new HashMap<String, StaticLayout>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        mImages.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        mImageUrls.put(forKey, url);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        mTexts.put(forKey, layoutText);
    }
}
