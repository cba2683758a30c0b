/*
 * Stand-in for UMConfigure of Umeng (com.umeng.umsdk:common), the analytics service's set-up. The
 * served classes carry no stack map frames (built for Android only), so a JVM refuses to load them
 * (VerifyError). This replacement starts no analytics and contacts no server. Only the members that
 * the app calls.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
