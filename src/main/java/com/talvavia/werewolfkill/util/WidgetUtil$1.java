package com.talvavia.werewolfkill.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;

/**
 * imageUrl and svgaImageView must be set before the view attaches.
 */
class WidgetUtil$1 implements View.OnAttachStateChangeListener {
    String imageUrl;
    SVGAImageView svgaImageView;

    @Override
    public void onViewAttachedToWindow(View view) {
        // This runs on every attach, so a reattached view reloads its animation.
        ImageLoadUtilsX.loadSvga(this.imageUrl, this.svgaImageView);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (view instanceof SVGAImageView) {
            SVGAImageView sVGAImageView = (SVGAImageView) view;
            Drawable drawable = sVGAImageView.getDrawable();
            if (drawable instanceof SVGADrawable) {
                ((SVGADrawable) drawable).a();
            }
            // Clearing the drawable is why the next attach must reload.
            sVGAImageView.setImageDrawable(null);
        }
    }
}
