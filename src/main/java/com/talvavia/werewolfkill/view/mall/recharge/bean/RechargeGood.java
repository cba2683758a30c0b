/*
 * Lists the fixed coin recharge packages, each with a goods id, coin amount, price, bonus coins
 * and badge, and converts them into the shop's Goods type; findById looks a package up by goods
 * id.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean;

import com.talvavia.werewolfkill.common.lang.Filter;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;

public enum RechargeGood {
    /**
     * In every constant the coin amount is ten times the price and the bonus equals the coin
     * amount, so toGoods always passes true as its bonus flag.
     */
    GOOD_60     (1001,  60,    6,    60  ,0),
    GOOD_300    (1002,  300,   30,   300 ,0),
    GOOD_680    (1003,  680,   68,   680 ,0),
    GOOD_1280   (1004,  1280,  128,  1280,0),
    GOOD_3280   (1005,  3280,  328,  3280,1),
    GOOD_6480   (1006,  6480,  648,  6480,2);

    public int goodsId;
    public int coins;
    public int price;
    public int bonusCoins;
    public int badge = 0;

    RechargeGood(int goodsId, int coins, int price, int bonusCoins, int badge) {
        this.goodsId = goodsId;
        this.coins = coins;
        this.price = price;
        this.bonusCoins = bonusCoins;
        this.badge = badge;
    }

    /**
     * Scans values() in declaration order and returns the first package whose goodsId matches.
     */
    public static RechargeGood findById(final int goodId){
        return CollectionUtil.findFirstInArray(RechargeGood.values(), new Filter<RechargeGood>() {
            @Override
            public boolean test(RechargeGood input) {
                return input.goodsId == goodId;
            }
        });
    }

    public Goods toGoods() {
        // Coins are passed to Goods as text, e.g. "1280". Goods with bonus coins carry a first
        // reward.
        return new Goods(goodsId, String.valueOf(coins), price, bonusCoins > 0, null);
    }
}
