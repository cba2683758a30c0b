/*
 * Kinds of dress change (purchase, put on, take off), each with a numeric code.
 */
package com.talvavia.werewolfkill.view.mall.dress.model;

public enum DressChangeType {
    // 购买
    PURCHASE(1),
    // 穿上
    PUT_ON(2),
    // 脱下
    TAKE_OFF(3)
    ;

    public int code;

    DressChangeType(int code) {
        this.code = code;
    }
}
