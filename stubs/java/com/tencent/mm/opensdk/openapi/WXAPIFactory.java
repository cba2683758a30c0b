/*
 * Stand-in for WXAPIFactory of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android). The
 * served classes carry no stack map frames (built for Android only), so a JVM refuses to load them
 * (VerifyError). The IWXAPI made here talks to the stand-in for the WeChat app (WeChatStandIn).
 * Only the members that the app calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatStandIn(context);
    }
}
