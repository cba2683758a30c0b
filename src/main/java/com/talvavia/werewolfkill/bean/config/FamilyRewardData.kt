/*
 * Gson model of a family reward offer, combining an id, a Double price, a tag and a
 * FamilyRewardInfo reward.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class FamilyRewardData(
        @SerializedName("id")
        val id:Int = 0,
        @SerializedName("price")
        val price:Double = 0.0,
        @SerializedName("tag")
        val tag:String = "",
        @SerializedName("reward")
        val reward: FamilyRewardInfo = FamilyRewardInfo()
)
