/*
 * Holds one recharge product with its id, name, integer price and first-recharge reward. Neither
 * constructor sets hasFirstReward, so it defaults to false.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class Goods {
    public int id;

    public String name;

    public int price;

    public int first_reward;
    //是否有首充奖励
    public boolean hasFirstReward;

    public Goods(int id) {
        this.id = id;
    }

    public Goods(int id, String name, int price, int first_reward) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.first_reward = first_reward;
    }
}
