/*
 * String constants naming each command the Cocos side can send to native code, from app info,
 * socket relay and vibration to sharing, room mode, tracking and the voice room controls.
 */
package org.cocos2dx.javascript.jsb.core;

/**
 * Field names and string values do not always match: CocosTracker holds "tracker", CocosDestroy
 * holds "destroy" and CocosHangup holds "hangup". Any name comparison sees only the value, so
 * editing a value changes what matches, while renaming a field does not.
 */
public class CmdMethodConst_In {
    /**
     * 启动加载数据
     */
    public static final String GetAppInfo = "getAppInfo";
    /**
     * socket代理
     */
    public static final String SendSocketMessage = "sendSocketMessage";
    /**
     * 各种回调统计
     */
    public static final String CocosTracker = "tracker";
    /**
     * 销毁
     */
    public static final String CocosDestroy = "destroy";
    /**
     * 短震动
     */
    public static final String ShortVibrate = "shortVibrate";
    /**
     * 长震动
     */
    public static final String LongVibrate = "longVibrate";
    /**
     * 打开个人资料
     */
    public static final String OpenUserProfile = "openUserProfile";
    /**
     * 打开送礼弹窗
     */
    public static final String OpenGiftPanel = "openGiftPanel";
    /**
     *  挂断
     */
    public static final String CocosHangup = "hangup";
    /**
     *  跳转
     */
    public static final String CocosJump = "cocosJump";
    /**
     * 设置房间模式
     */
    public static final String SetRoomMode = "setRoomMode";

    /**
     * 分享
     */
    public static final String CocosShare = "cocosShare";

    /**
     * 进入语音房
     */
    public static final String JoinVoiceRoom = "joinVoiceRoom";
    /**
     * 离开语音房
     */
    public static final String ExitVoiceRoom = "exitVoiceRoom";
    /**
     * 获取扬声器和麦克风静音状态
     */
    public static final String GetVoiceAndMicMuteState = "getVoiceAndMicMuteState";
    /**
     * 设置麦克风静音
     */
    public static final String SetMicMuteState = "setMicMuteState";
    /**
     * 设置扬声器静音
     */
    public static final String SetVoiceMuteState = "setVoiceMuteState";


}
