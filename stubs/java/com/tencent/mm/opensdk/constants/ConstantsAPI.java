/*
 * Stand-in for ConstantsAPI of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android): the
 * kinds of request and reply that pass between an app and WeChat. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    private ConstantsAPI() {
    }
}
