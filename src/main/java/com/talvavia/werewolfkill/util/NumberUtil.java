/*
 * Lenient number parsing for text that may be null, blank or malformed. Each parse trims the text,
 * lets the standard Java parser decide and returns the caller's default instead of throwing. The
 * short overloads and aliases forward to parseInt or parseLong.
 */
package com.talvavia.werewolfkill.util;

import android.text.TextUtils;

import java.text.NumberFormat;

/**
 * 数字解析，解析失败（null、空串、格式不对）时返回默认值（不传时为 0）
 */
public class NumberUtil {

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        // Whitespace-only text passes this check, but trimming leaves nothing for the parser, so
        // it still yields the default.
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String text) {
        return parseLong(text, 0L);
    }

    public static long parseLong(String text, long defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String text, long defaultValue) {
        return parseLong(text, defaultValue);
    }

    public static float parseFloat(String text, float defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            // Float.parseFloat also accepts forms such as "1.5f", "NaN" and "Infinity", so none of
            // these fall back to the default.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(String text) {
        return parseInt(text, 0);
    }

    public static int toIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    public static long toLong(String text) {
        return parseLong(text, 0L);
    }

    /**
     * 数字直接取值，其它对象按字符串解析
     */
    public static long toLong(Object value, long defaultValue) {
        // Any Number is narrowed with longValue, so a Double 2.9 becomes 2 instead of being parsed
        // as text.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? defaultValue : parseLong(value.toString(), defaultValue);
    }

    public static int intOrDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * 是否全是数字（不含符号、小数点）
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // The text is not trimmed, so " 12" is false, as is any sign. Character.isDigit also
        // accepts digits from other Unicode scripts, not just 0-9.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是一个整数（可带负号）
     */
    public static boolean isNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // Unlike isNumeric, the text is trimmed first and a leading + or - is allowed, within
            // the long range.
            Long.parseLong(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 按当前语言的数字格式显示（带千位分隔）
     */
    public static String formatNumber(long number) {
        // Uses the default locale at call time; for example, 1234567 becomes "1,234,567" under an
        // English locale.
        return NumberFormat.getIntegerInstance().format(number);
    }
}
