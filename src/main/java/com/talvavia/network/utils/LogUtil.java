/*
 * Static logging helpers that write to Android's Log under one shared tag unless the caller passes
 * a tag. d fills {} placeholders through format. upload prefixes each line with the port, the type
 * and the user fields kept in static state by userInit. Until userInit runs, those fields read as
 * 0 and empty strings.
 */
package com.talvavia.network.utils;

import android.util.Log;

import com.welib.alinetlog.AliNetLogUtil;

/**
 * 日志工具
 * d 的格式串用 {} 占位，依次替换为后面的参数；多出的参数附在末尾
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * 日志上报时附带的用户信息，由 userInit 设置
     */
    private static long uid;
    private static String deviceId = "";
    private static String version = "";

    public static void userInit(long uid, String deviceId, String version) {
        LogUtil.uid = uid;
        LogUtil.deviceId = deviceId;
        LogUtil.version = version;
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void e(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * 需要上报的日志，带上端口、级别和 userInit 给出的用户信息
     */
    public static void upload(AliNetLogUtil.PORT port, AliNetLogUtil.TYPE type, String msg) {
        String line = "[" + port + "][" + type + "] uid=" + uid + ", device=" + deviceId + ", version=" + version + ", " + msg;
        // Any type other than err and warning is logged at info level.
        if (type == AliNetLogUtil.TYPE.err) {
            Log.e(TAG, line);
        } else if (type == AliNetLogUtil.TYPE.warning) {
            Log.w(TAG, line);
        } else {
            Log.i(TAG, line);
        }
    }

    /**
     * Each {} takes the next argument, in order. For example, format("a={} b={}", 1) finds {} at
     * 2, appends "a=" and 1, and moves start to 4. The next {} is found at 7, but argIndex 1 has
     * reached args.length, so the loop stops and the rest " b={}" is copied, giving "a=1 b={}".
     */
    private static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int argIndex = 0;
        int start = 0;
        // A null format becomes the text null rather than throwing.
        String text = String.valueOf(format);
        while (true) {
            int index = text.indexOf("{}", start);
            // The loop stops when no placeholder is left or the arguments run out; leftover
            // placeholders stay as literal {}.
            if (index < 0 || args == null || argIndex >= args.length) {
                break;
            }
            sb.append(text, start, index).append(args[argIndex++]);
            start = index + 2;
        }
        sb.append(text.substring(start));
        if (args != null) {
            // Arguments with no placeholder are appended comma-separated: format("x", 1, 2) gives
            // "x, 1, 2".
            for (; argIndex < args.length; argIndex++) {
                sb.append(", ").append(args[argIndex]);
            }
        }
        return sb.toString();
    }
}
