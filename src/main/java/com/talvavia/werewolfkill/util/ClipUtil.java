/*
 * Puts plain text on the system clipboard through the application context, so no Activity is
 * needed; when the clipboard service is unavailable nothing happens.
 */
package com.talvavia.werewolfkill.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.talvavia.werewolfkill.app.WKApplication;

/**
 * 剪贴板
 */
public class ClipUtil {

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) WKApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copyToClipboard(String text) {
        copy(text);
    }
}
