/*
 * Stand-in for BaseReq of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android): the base
 * of every request handed to IWXAPI.sendReq. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
