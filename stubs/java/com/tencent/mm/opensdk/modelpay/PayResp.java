/*
 * Stand-in for PayResp of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android): WeChat
 * Pay's reply to a PayReq. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
