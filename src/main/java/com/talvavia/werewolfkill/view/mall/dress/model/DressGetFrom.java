/*
 * Sources a dress item can come from, each with a numeric code.
 */
package com.talvavia.werewolfkill.view.mall.dress.model;

public enum DressGetFrom {
    // 购买
    PURCHASE(1)
    ;

    public int code;

    DressGetFrom(int code) {
        this.code = code;
    }
}
