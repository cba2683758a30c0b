/*
 * Small view helpers: color filters that gray out or brighten an ImageView, a thumbnail query
 * builder, a custom font setter, and an attach listener that reloads an SVGA animation when its
 * view returns to a window and drops the drawable when it leaves.
 */
package com.talvavia.werewolfkill.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;

public class WidgetUtil {
    /**
     * Removes any color filter, so it also undoes setColorOffsetFilter, not only the gray filter.
     */
    public static void clearGrayFilter(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * size sets both width and height at quality 75. The query starts with "?", so url must carry
     * none already.
     */
    public static String buildThumbnailUrl(String url, int size) {
        return url + StringUtil.format("?imageView2/1/w/%1$d/h/%2$d/q/75/ignore-error/1", size, size);
    }

    public static void setColorOffsetFilter(ImageView imageView, int offset) {
        ColorMatrix colorMatrix = new ColorMatrix();
        float offsetValue = offset;
        // This is the identity plus offset on the red, green and blue offsets. For example, offset = 40
        // lightens each channel by 40, capped at 255, and alpha is kept.
        colorMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, offsetValue, 0.0f, 1.0f, 0.0f, 0.0f, offsetValue, 0.0f, 0.0f, 1.0f, 0.0f, offsetValue, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static void setGrayFilter(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, giving grayscale while alpha is kept.
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static void applyCustomTypeface(TextView textView) {
        try {
            // If the font can't be loaded, the exception is swallowed and the view keeps its
            // current typeface.
            textView.setTypeface(ResourcesCompat.getFont(WKApplication.getInstance(), R.font.custom_typeface));
        } catch (Exception ignored) {
        }
    }

    /**
     * Reloads imageUrl into svgaImageView on every attach and clears the view's drawable on
     * detach, so both fields must be set before the view is attached.
     */
    static class SvgaReloadOnAttachListener implements View.OnAttachStateChangeListener {
        String imageUrl;
        SVGAImageView svgaImageView;

        @Override
        public void onViewAttachedToWindow(View view) {
            ImageLoadUtilsX.loadSvga(this.imageUrl, this.svgaImageView);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // The detach step acts on the view passed in, not on the svgaImageView field, and only
            // when that view is an SVGAImageView.
            if (view instanceof SVGAImageView) {
                SVGAImageView imageView = (SVGAImageView) view;
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof SVGADrawable) {
                    ((SVGADrawable) drawable).a();
                }
                imageView.setImageDrawable(null);
            }
        }
    }
}
