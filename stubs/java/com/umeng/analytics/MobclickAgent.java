/*
 * Stand-in for MobclickAgent of Umeng (com.umeng.umsdk:common), the analytics event recorder. The
 * served classes carry no stack map frames (built for Android only), so a JVM refuses to load them
 * (VerifyError). This replacement records and sends nothing. Only the members that the app calls.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}
