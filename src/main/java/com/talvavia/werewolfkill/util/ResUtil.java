/*
 * Reads colors, sizes, drawables and strings from the application's Resources. The Resources
 * object is fetched once in the static initializer and reused by every method, so the application
 * instance must already exist when ResUtil is first touched. getString with args, format and
 * getFormatString all route to getFormattedString, and getResources returns the same cached
 * object.
 */
package com.talvavia.werewolfkill.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talvavia.werewolfkill.app.WKApplication;

public class ResUtil {
    private static Resources resources;

    static {
        resources = WKApplication.getInstance().getResources();
    }

    public static int getColor(@ColorRes int id) {
        return resources.getColor(id);
    }

    public static int getDimensionPixelSize(int id) {
        return resources.getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int resId) {
        return ResourcesCompat.getDrawable(resources, resId, null);
    }

    /**
     * Wraps the drawable through DrawableCompat so the tint also applies on older platform levels,
     * then sets the color on the wrapped copy that is returned.
     */
    public static Drawable getTintedDrawable(@DrawableRes int id, int color){
        Drawable drawable = DrawableCompat.wrap(getDrawable(id));
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static Resources getResources2() {
        return resources;
    }

    public static String getString(int id) {
        return resources.getString(id);
    }

    public static String getString(int id, Object... args) {
        return getFormattedString(id, args);
    }

    public static String getFormattedString(int id, Object... args){
        return resources.getString(id, args);
    }

    public static String[] getStringArray(int id){
        return resources.getStringArray(id);
    }

    /**
     * Resolves resId to its text and passes it as the only format argument: a format "Role: %1$s"
     * with a resource reading "Seer" gives "Role: Seer".
     */
    public static String formatWithRes(int formatRes, int resId){
        return resources.getString(formatRes, resources.getString(resId));
    }

    public static Resources getResources() {
        return getResources2();
    }

    public static String format(int id, Object... args) {
        return getFormattedString(id, args);
    }

    public static String getFormatString(int id, Object... args) {
        return getFormattedString(id, args);
    }
}
