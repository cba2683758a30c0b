/*
 * Gson-mapped result of buying a box: family currency, dress and ring lucky values, and the
 * AppConfig reward items. Each field keeps its initializer when its key is absent, so rewards can
 * be iterated without a null check.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.bean.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BuyBoxResult {
    @SerializedName("family_currency")
    public long familyCurrency = 0;

    @SerializedName("lottery_dress_lucky")
    public long lotteryDressLucky = 0;

    @SerializedName("lottery_ring_lucky")
    public long lotteryRingLucky = 0;

    @SerializedName("rewards")
    public List<AppConfig.RewardItem> rewards = new ArrayList<>();
}
