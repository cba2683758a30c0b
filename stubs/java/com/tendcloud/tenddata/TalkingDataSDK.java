/*
 * Stand-in for TalkingData's TalkingDataSDK: app analytics. The stand-in ignores its settings and
 * sends no events anywhere; it has no TalkingData device id to give (an empty one).
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {

    private TalkingDataSDK() {
    }

    public static void setVerboseLogDisable() {
    }

    /** Bit flags of data kinds the SDK must not collect. */
    public static void setConfigurationDisable(int flags) {
    }

    public static void initSDK(Context context, String appId, String channelId, String custom) {
    }

    /** Starts collecting app analytics. */
    public static void startA(Context context) {
    }

    public static void onLogin(String profileId, TalkingDataProfile profile) {
    }

    public static void onRegister(String profileId, TalkingDataProfile profile, String invitationCode) {
    }

    public static String getDeviceId(Context context) {
        return "";
    }
}
