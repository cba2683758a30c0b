/*
 * Stand-in for IWXAPI of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android), the
 * interface to the WeChat app for sign-in, sharing and payment. Only the members that the app calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Hands the reply that WeChat started the app's wxapi activity with to handler; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
