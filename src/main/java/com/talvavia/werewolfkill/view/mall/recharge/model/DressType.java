/*
 * Maps dress categories to integer codes, which are not consecutive and so differ from ordinals.
 */
package com.talvavia.werewolfkill.view.mall.recharge.model;

public enum DressType {
    AVATAR(2),
    MIC(3),
    HOME_CARD(4),
    BUBBLE(5),
    ROOM_BG(8),
    SPIRIT(9), //装饰精灵
    ;

    public int code;

    DressType(int code) {
        this.code = code;
    }
}
