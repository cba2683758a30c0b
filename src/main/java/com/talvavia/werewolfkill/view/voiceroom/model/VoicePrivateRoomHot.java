/*
 * Private-room hot-value tiers, each with a cost; e.g. HOT_3600 gives 3600 for 1200, and cost
 * rises with hot value.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public enum VoicePrivateRoomHot {
    HOT_600(600,300),
    HOT_1800(1800,800),
    HOT_3600(3600,1200),
    HOT_6000(6000,1600),
    HOT_9999(9999,3000),
    HOT_16000(16000,5000),
    ;
    public int hotValue;
    public int cost;

    VoicePrivateRoomHot(int hotValue, int cost) {
        this.hotValue = hotValue;
        this.cost = cost;
    }
}
