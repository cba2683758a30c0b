/*
 * Stand-in for WXWebpageObject of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android):
 * a web page shared to WeChat. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
