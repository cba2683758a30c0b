package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版奖励信息
 */
data class StoryTellerRewardInfo(
    @SerializedName("score")
    val score: Int = 0,

    @SerializedName("rewards")
    val boxRewards: List<StoryTellerBoxRewardInfo> = ArrayList()
)
