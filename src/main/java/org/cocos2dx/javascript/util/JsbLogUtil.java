/*
 * Thin wrappers over android.util.Log error logging that use the tag JsbLogUtil unless the caller
 * passes one; the Throwable variants log the full stack trace text.
 */
package org.cocos2dx.javascript.util;

public class JsbLogUtil {
    private static final String TAG = "JsbLogUtil";

    public static void e(String log) {
        android.util.Log.e(TAG, log);
    }

    public static void e(String tag, String log){
        android.util.Log.e(tag, log);
    }

    public static void e(Throwable e) {
        android.util.Log.e(TAG, android.util.Log.getStackTraceString(e));
    }

    public static void e(String tag, Throwable e) {
        android.util.Log.e(tag, android.util.Log.getStackTraceString(e));
    }
}
