/*
 * Wraps android.util.Base64 with one fixed flag set, so encoding and decoding here always agree on
 * no padding and no line breaks.
 */
package com.talvavia.werewolfkill.util;

/**
 * Base64 编解码（不换行、不补 =），与画板轨迹等数据的编码方式一致
 */
public class Base64 {

    private static final int FLAGS = android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP;

    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, FLAGS);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, FLAGS);
    }
}
