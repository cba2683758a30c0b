/*
 * Stand-in for Bugly (com.tencent.bugly:crashreport_upgrade), the crash reporting and upgrade
 * service. The served Bugly.init loads a native crash handler built for Android devices only
 * (libBugly-ext.so), replaces the process-wide uncaught-exception handler and reports to Bugly's
 * servers. This replacement reports nothing. Only the members that the app calls.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private Bugly() {
    }

    /** Crash reporting stays off: no handler is installed and nothing is sent. */
    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }
}
