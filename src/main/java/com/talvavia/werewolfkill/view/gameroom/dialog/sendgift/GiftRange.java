/*
 * Names who a gift goes to: one user, every mic seat, or the whole room, each with a fixed int
 * code.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

/**
 * 选择范围
 */
public enum GiftRange {
    //单个人,全麦位，全房间
    SINGlE_USER(0), ALL_MIC(1), ALL_USER(2);
    public int code;

    GiftRange(int code) {
        this.code = code;
    }
}
