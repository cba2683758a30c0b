/*
 * Stand-in for IWXAPIEventHandler of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android):
 * what IWXAPI.handleIntent hands WeChat's requests and replies to.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
