/*
 * Stand-in for WXLaunchMiniProgram of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android):
 * the request that opens a WeChat mini program. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {

    public static final class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
