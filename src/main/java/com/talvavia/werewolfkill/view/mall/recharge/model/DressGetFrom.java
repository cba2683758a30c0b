/*
 * Holds dress acquisition sources with their integer codes; purchase is the only one.
 */
package com.talvavia.werewolfkill.view.mall.recharge.model;

/**
 * 装扮获取来源
 */
public enum DressGetFrom {
    PURCHASE(1),
    ;

    public int code;

    DressGetFrom(int v) {
        code = v;
    }
}
