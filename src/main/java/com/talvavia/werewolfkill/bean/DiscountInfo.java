/*
 * Discount pairing a multiplier kept as text, such as "1.5", with a hint string, both set by the
 * constructor.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description: 折扣
 */
@AntiProGuard
public class DiscountInfo {
    public String discount; //多倍折扣 如: 1.5
    public String desc; //提示

    public DiscountInfo(String discount, String desc) {
        this.discount = discount;
        this.desc = desc;
    }
}
