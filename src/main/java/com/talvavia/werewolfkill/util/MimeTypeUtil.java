/*
 * Maps a file extension to a MIME type through the platform's MimeTypeMap, and passes through any
 * value that already contains a slash.
 */
package com.talvavia.werewolfkill.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * MIME 类型
 */
public class MimeTypeUtil {

    /**
     * 由扩展名（".png" 或 "png"）得到 MIME 类型；已经是 MIME 类型（含 "/"）时原样返回；未知时返回 null
     */
    public static String getMimeType(String accept) {
        if (TextUtils.isEmpty(accept)) {
            return null;
        }
        String value = accept.trim();
        if (value.contains("/")) {
            return value;
        }
        // For example, " .PNG " is trimmed to ".PNG", loses the dot, is lowercased to "png" and
        // maps to image/png.
        if (value.startsWith(".")) {
            value = value.substring(1);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(value.toLowerCase());
    }
}
