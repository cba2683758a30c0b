/*
 * Stand-in for Bugly's internal log class (com.tencent.bugly.proguard, minified; served Bugly
 * artifacts hold no class of this shape), called by its short names as called.
 */
package com.tencent.bugly.proguard;

import android.util.Log;

public class x_2 {
    private static final String TAG = "CrashReport";

    private x_2() {
    }

    /** Logs a throwable; true when it was logged. */
    public static boolean a(Throwable throwable) {
        Log.w(TAG, throwable);
        return true;
    }

    /** Logs an error message; true when it was logged. */
    public static boolean a(String message) {
        Log.e(TAG, message);
        return true;
    }
}
