/*
 * Stand-in for WXMiniProgramObject of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android):
 * a mini-program card shared to WeChat. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType;
}
