/*
 * Drawing-game operations with integer codes 1 to 5; code is final here, unlike the other enums.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public enum DrawOp {
    READY(1),
    CANCEL_READY(2),
    JOIN_GAME(3),//确认加入游戏
    DELAY(4),//延迟
    SET_OVER(5),//激进结束
    ;

    public final int code;

    DrawOp(int code) {
        this.code = code;
    }

}
