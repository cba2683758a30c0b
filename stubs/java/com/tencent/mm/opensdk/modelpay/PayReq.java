/*
 * Stand-in for PayReq of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android): the
 * request that asks WeChat Pay to pay an order. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String signType;
}
