/*
 * Event names the native side uses when pushing notifications to Cocos, as
 * SpeakerStateChangeCommandOut and VoiceRoomErrorCommandOut return through getCommandName.
 */
package org.cocos2dx.javascript.jsb.core;

public class CmdMethodConst_Out {
    public final static String LaunchOptionsChanged = "onLaunchOptionsChanged";//启动参数变化
    public final static String SocketPush = "onSocketPush";//（socket桥接)websocket消息通知
    public final static String SocketError = "onSocketError";//(socket桥接)websocket消息通知错误
    /**
     * Unlike the other values, this one has no "on" prefix; it is used exactly as written.
     */
    public final static String NetworkStatusChanged = "networkStatusChanged";//网络状态监听
    public final static String SocketStateChanged = "onSocketStateChanged";//websocket状态
    public final static String SpeakerStateChange = "onUserVolumeChanged";//(语音房)说话成员状态
    public final static String VoiceRoomError = "onVoiceRoomError";//(语音房)语音房出错
    public final static String SyncCoinBean = "onSyncCoinBean";//同步豆币

}
