/*
 * Holds one recharge product: its id, display name, integer price, first-reward flag and a list of
 * reward entries.
 */
package com.talvavia.werewolfkill.view.mall.dress.bean;

import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeRewardInfo;

import java.util.ArrayList;
import java.util.List;

@AntiProGuard
public class Goods {
    public int id;
    public String name;
    public int price;
    public boolean hasFirstReward;
    /**
     * Starts as an empty list, and both constructors keep it non-null.
     */
    public List<RechargeRewardInfo> list = new ArrayList<>();

    /**
     * Leaves the name null, the price 0, the flag false and the list empty.
     */
    public Goods(int id) {
        this.id = id;
    }

    public Goods(int id, String name, int price, boolean hasFirstReward, @Nullable List<RechargeRewardInfo> list) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.hasFirstReward = hasFirstReward;
        // Copies the entries into this object's own list, so later changes to the caller's list do
        // not reach it. A null argument leaves the list empty.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
    }
}
