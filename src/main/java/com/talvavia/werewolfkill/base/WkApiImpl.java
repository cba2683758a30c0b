/*
 * Implements the WkApi interface for the api library: it supplies the application instance,
 * reports foreground state as debug mode, and logs. init registers this object through
 * ApiInitHelper. Logging replaces "{}" placeholders, tags each line with the caller's file and
 * line, and prints through android.util.Log, all gated by logEnabled.
 */
package com.talvavia.werewolfkill.base;

import android.app.Application;
import android.util.Log;

import com.talvavia.lib.api.ApiInitHelper;
import com.talvavia.lib.api.plugins.WkApi;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;

/**
 * description: api的工程容器实现类
 */
public class WkApiImpl implements WkApi {

    /**
     * Gates both log and printLog; while false, nothing is formatted or printed.
     */
    private boolean logEnabled = false;

    // 依次用参数替换消息中的 "{}" 占位符
    private static String formatMessage(String message, Object... params) {
        // Each search starts from the beginning, so the first remaining {} is filled; extra params
        // are dropped and unmatched {} stay, e.g. "hp {} of {}" with (3) gives "hp 3 of {}".
        StringBuilder sb = new StringBuilder(message);
        for (Object p : params) {
            int placeholderIndex = sb.indexOf("{}");
            if (placeholderIndex < 0) break;
            try {
                sb.replace(placeholderIndex, placeholderIndex + 2, String.valueOf(p));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * deep indexes the current thread's stack, giving "(File.java:N)" for that frame, or "LogUtil"
     * when the stack is not deeper than that.
     */
    private String getCallerLocation(int deep) {
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        return stackTraceElement.length > deep ?
            ("("+ stackTraceElement[deep].getFileName() + ":" + stackTraceElement[deep].getLineNumber() + ")") :
            "LogUtil";
    }

    @Override
    public Application getApplication() {
        return WKApplication.getInstance();
    }

    @Override
    public void log(String message, Object... params) {
        if (logEnabled) {
            // Depth 4 skips the stack-trace frames, getCallerLocation and log itself, so the tag
            // names the code that called log; priority is fixed at ERROR.
            printLog(Log.ERROR, null, getCallerLocation(4), message, params);
        }
    }

    @Override
    public boolean isDebugMode() {
        return ActivityHelper.isAppInForeground();
    }

    /**
     * level is an android.util.Log priority; when e is given, its stack trace is appended after a
     * newline.
     */
    public void printLog(int level, Exception e, String tag, String message, Object... params) {
        if (logEnabled) {
            String messageFormat = formatMessage(message, params);
            if (e != null) {
                messageFormat += "\n" + Log.getStackTraceString(e);
            }
            Log.println(level, tag, messageFormat);
        }
    }

    @Override
    public void init(Application application) {
        ApiInitHelper.initialize(this, application);
    }

}
