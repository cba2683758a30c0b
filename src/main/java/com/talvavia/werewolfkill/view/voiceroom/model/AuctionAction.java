/*
 * Auction actions with integer codes: start 1, end 2, revoke 3.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public enum AuctionAction {
    START(1),           // 开始
    END(2),             // 结束
    REVOKE(3),           // 撤销
    ;

    public int code;

    AuctionAction(int code) {
        this.code = code;
    }
}
