/*
 * Turns server color strings into ARGB ints with Color.parseColor after trimming spaces; a null or
 * empty string, or one parseColor rejects with IllegalArgumentException, yields the default,
 * transparent unless the caller gives one.
 */
package com.talvavia.werewolfkill.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 解析服务器下发的颜色串（#RRGGBB / #AARRGGBB）
 */
public class ColorUtil {

    /**
     * 解析失败（空串或格式不对）时为透明
     */
    public static int parseColor(String color) {
        return parseColor(color, Color.TRANSPARENT);
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }
}
