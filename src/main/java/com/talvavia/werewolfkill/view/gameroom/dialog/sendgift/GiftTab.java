/*
 * Names the gift panel's three tabs, each with a fixed package-private int code.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

public enum GiftTab {
    // 礼物Tab
    GIFT(0),

    // 贵族礼物Tab
    NOBLE(1),

    // 礼物资产Tab
    BAG(2);

    GiftTab(int code) {
        this.code = code;
    }

    int code;
}
