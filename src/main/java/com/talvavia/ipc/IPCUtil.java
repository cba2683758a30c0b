package com.talvavia.ipc;

import android.util.Log;

/**
 * Log output of the IPC services, under one tag for both processes.
 */
public class IPCUtil {
    private static final String TAG = "IPC";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
