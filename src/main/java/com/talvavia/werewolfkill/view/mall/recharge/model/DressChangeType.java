/*
 * Maps each dress change action to the integer code kept in its code field.
 */
package com.talvavia.werewolfkill.view.mall.recharge.model;

/**
 * 装扮变更方式
 */
public enum DressChangeType {
    PURCHASE(1),
    PUT_ON(2),
    TAKE_OFF(3),
    ;

    public int code;

    DressChangeType(int code) {
        this.code = code;
    }
}
