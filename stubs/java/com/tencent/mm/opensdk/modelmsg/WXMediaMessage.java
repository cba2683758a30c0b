/*
 * Stand-in for WXMediaMessage of the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android):
 * a shared message around its media object. Only the members that the app uses.
 */
package com.tencent.mm.opensdk.modelmsg;

public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    public interface IMediaObject {
    }
}
