/*
 * Tagged reward item treated as family dress, inheriting type 10003 and day-unit formatting.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class FamilyRewardDressInfo(
    @SerializedName("tag")
    val tag:String = "",
    @SerializedName("reward")
    val reward: AppConfig.RewardItem = AppConfig.RewardItem()
) : FamilyBaseDressInfo()
