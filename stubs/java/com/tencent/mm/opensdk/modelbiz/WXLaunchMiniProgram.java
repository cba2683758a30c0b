/*
 * Stand-in for WXLaunchMiniProgram of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android):
 * the request that opens a WeChat mini program and the mini program's reply. Only the members that
 * the app uses.
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXLaunchMiniProgram {

    public static final class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;
    }

    public static final class Resp extends BaseResp {
        /** what the mini program hands back to the app */
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
