/*
 * Gives static access to app resources (colors, dimensions, drawables, strings and string arrays)
 * through one Resources object taken from BaseUtil's application when the class loads. Many public
 * methods are aliases that forward to a core getter, so a change to a core getter reaches every
 * alias that calls it.
 */
package com.talvavia.lib.baseutil;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ResUtil {
    /**
     * Read once during class initialization, so BaseUtil must already hold an application before
     * any ResUtil method is first called, and later configuration changes do not refresh it.
     */
    private static Resources resources = BaseUtil.getApplication().getResources();

    public static int getColorById(@ColorRes int colorId) {
        return resources.getColor(colorId);
    }

    /**
     * 得到px（像素）尺寸数
     */
    public static int getDimenPixelSize(int id) {
        return resources.getDimensionPixelSize(id);
    }

    /**
     * 得到某个图标
     */
    public static Drawable getDrawable(int id) {
        return ResourcesCompat.getDrawable(resources, id, null);
    }

    /**
     * 获取内涵颜色的图标
     */
    public static Drawable getTintedDrawable(@DrawableRes int resId, int color) {
        Drawable drawable = DrawableCompat.wrap(getDrawable(resId));
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static Drawable getMutatedTintedDrawable(@DrawableRes int resId, int color) {
        Drawable drawable = DrawableCompat.wrap(getDrawable(resId));
        // Mutating first gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource id.
        drawable.mutate();
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * 得到Resources
     */
    public static Resources getResources() {
        return resources;
    }

    /**
     * 得到String
     */
    public static String getString(int id) {
        return resources.getString(id);
    }

    /**
     * 得到格式化后的String
     */
    public static String getFormattedString(int id, Object... format) {
        return resources.getString(id, format);
    }

    /**
     * 得到String数组
     */
    public static String[] getStringArray(int id) {
        return resources.getStringArray(id);
    }

    /**
     * 得到String str
     */
    public static String getStringWithArg(int formatId, int strId) {
        // Fills the format string with another string resource, e.g. a format "Hi %s" plus a
        // string "there" gives "Hi there".
        return getFormattedString(formatId, getString(strId));
    }

    public static int getColor(@ColorRes int colorId) {
        return getColorById(colorId);
    }

    public static int getDimensionPixelSize(int id) {
        return getDimenPixelSize(id);
    }

    /**
     * 得到尺寸（px，不取整）
     */
    public static float getDimension(int id) {
        // Keeps the fraction, unlike getDimenPixelSize: 10.3dp at density 2 yields 20.6f here,
        // while the pixel-size call rounds it to 21.
        return resources.getDimension(id);
    }

    public static float getDimen(int id) {
        return getDimension(id);
    }

    public static Resources getResources2() {
        return getResources();
    }

    public static String format(int id, Object... format) {
        return getFormattedString(id, format);
    }

    public static String formatString(int id, Object... format) {
        return getFormattedString(id, format);
    }

    public static String getFormatString(int id, Object... format) {
        return getFormattedString(id, format);
    }
}
