/*
 * Writes socket log lines to logcat through LogUtil and, when the level is 10001 or higher, also
 * to the LogRecord file, tagged via formatMessage. Info methods never reach logcat; error and warn
 * methods always do. Every overload without a level argument passes 10000, so it never writes to
 * LogRecord.
 */
package com.talvavia.werewolfkill.socket.log;

import android.text.TextUtils;
import android.util.Log;

import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.common.LogRecord;

public class WSLogUtil {
    /**
     * Level 10000 is below recordLog's threshold, so this call and the other info shortcuts
     * produce no output at all.
     */
    public static void logInfo(String message) {
        logInfoTagged("WSLogUtil", message);
    }

    public static void logInfoTagged(String tag, String message) {
        recordLog(tag, 10000, message);
    }

    public static void info(String tag, String message) {
        logInfoTagged(tag, message);
    }

    public static void debug(String message) {
        logInfo(message);
    }

    /**
     * A received command's log line, kept by recordLog's level rule.
     */
    public static void logCmdIn(String tag, int level, String message) {
        recordLog(tag, level, message);
    }

    /**
     * No logcat output here; e.g. level 10000 is dropped, while 10001 is written as " [tag]
     * message".
     */
    public static void recordLog(String tag, int level, String message) {
        if (level >= 10001) {
            LogRecord.INSTANCE.writeLog(formatMessage(tag, message));
        }
    }

    public static void logError(String message) {
        logErrorTagged("WSLogUtil", message);
    }

    public static void logErrorTagged(String tag, String message) {
        logErrorWithLevel(tag, 10000, message);
    }

    public static void error(String tag, int level, String message) {
        logErrorWithLevel(tag, level, message);
    }

    public static void logError(String tag, int level, String message) {
        logErrorWithLevel(tag, level, message);
    }

    /**
     * Logcat always gets the raw message; LogRecord gets the tagged one only from level 10001.
     */
    public static void logErrorWithLevel(String tag, int level, String message) {
        LogUtil.e(tag, message);
        if (level >= 10001) {
            LogRecord.INSTANCE.writeLog(formatMessage(tag, message));
        }
    }

    public static void logThrowableTagged(String tag, Throwable throwable) {
        logErrorWithStack(tag, 10000, throwable);
    }

    /**
     * Same rule as logErrorWithLevel, logging the full stack trace text.
     */
    public static void logErrorWithStack(String tag, int level, Throwable throwable) {
        LogUtil.e(tag, Log.getStackTraceString(throwable));
        if (level >= 10001) {
            LogRecord.INSTANCE.writeLog(formatMessage(tag, Log.getStackTraceString(throwable)));
        }
    }

    /**
     * Untagged throwable logging goes through logErrorTagged, so it reaches logcat only.
     */
    public static void logThrowable(Throwable throwable) {
        logErrorTagged("WSLogUtil", Log.getStackTraceString(throwable));
    }

    public static void logWarn(String message) {
        logWarnTagged("WSLogUtil", message);
    }

    public static void logWarnTagged(String tag, String message) {
        logWarnWithLevel(tag, 10000, message);
    }

    public static void logWarnWithLevel(String tag, int level, String message) {
        LogUtil.w(tag, message);
        if (level >= 10001) {
            LogRecord.INSTANCE.writeLog(formatMessage(tag, message));
        }
    }

    // 拼接tag，并按顺序用参数替换消息中的"{}"占位符
    private static String formatMessage(String tag, String message, Object... params) {
        StringBuilder sb;
        // A null tag is treated as empty and gives no prefix; message must be non-null since its
        // length is read first.
        if (tag == null) {
            tag = "";
        }
        if (TextUtils.isEmpty(tag)) {
            sb = new StringBuilder(message.length() + tag.length());
        } else {
            // The prefix is " [tag] ", e.g. tag Tcp and message hi give " [Tcp] hi".
            sb = new StringBuilder(message.length() + tag.length() + 10);
            sb.append(" ");
            sb.append("[" + tag + "]");
            sb.append(" ");
        }
        // The placeholder search starts after the prefix, so a {} inside the tag is left alone;
        // each param replaces the first remaining {}, and extra params are ignored.
        int position = sb.length();
        sb.append(message);
        for (Object param : params) {
            int placeholderIndex = sb.indexOf("{}", position);
            if (placeholderIndex < 0) {
                break;
            }
            try {
                sb.replace(placeholderIndex, placeholderIndex + 2, String.valueOf(param));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
