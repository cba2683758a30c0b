/*
 * Gson-mapped store state: box level, family currency, dress and ring lucky values, and family
 * level. familyLevel has no initializer but as an int still starts at zero.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.google.gson.annotations.SerializedName;

public class StoreInfo {

    @SerializedName("box_level")
    public int boxLevel = 0;

    @SerializedName("family_currency")
    public long familyCurrency = 0;

    @SerializedName("lottery_dress_lucky")
    public long lotteryDressLucky = 0;

    @SerializedName("lottery_ring_lucky")
    public long lotteryRingLucky = 0;

    @SerializedName("family_level")
    public int familyLevel;
}
