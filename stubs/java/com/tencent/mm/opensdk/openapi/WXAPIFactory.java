/*
 * Stand-in for WXAPIFactory of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android). The
 * served classes carry no stack map frames (built for Android only), so a JVM refuses to load them
 * (VerifyError). No WeChat app can run beside a JVM host, so the IWXAPI made here answers as the SDK
 * does when WeChat is missing: not installed, app not registered, and no request is sent (no
 * sign-in, share or payment happens). Only the members that the app calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
