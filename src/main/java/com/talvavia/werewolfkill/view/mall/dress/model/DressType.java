package com.talvavia.werewolfkill.view.mall.dress.model;

/**
 * No constant has code 1, 6 or 7, so a code cannot index values().
 */
public enum  DressType {
    // 头像
    AVATAR(2),
    // 麦位皮肤
    MIC(3),
    // 首页名片皮肤
    HOME_CARD(4),
    // 聊天气泡
    BUBBLE(5),
    // 房间背景
    ROOM_BG(8),
    SPIRIT(9),
    // 入场特效
    ENTER_EFFECT(10),
    // 座驾
    Vehicle(11),
    // 个人主页名片皮肤
    PROFILE_CARD(12)
    ;

    public int code;

    DressType(int code){
        this.code = code;
    }
}
