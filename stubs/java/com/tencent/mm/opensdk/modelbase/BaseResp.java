/*
 * Stand-in for BaseResp of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android): the base
 * of every reply that WeChat hands back to the app's wxapi activities. Only the members that the app
 * uses.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    /** The kind of reply, one of ConstantsAPI's COMMAND_ values. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
