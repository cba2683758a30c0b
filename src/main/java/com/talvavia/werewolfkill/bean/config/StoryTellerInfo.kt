package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版信息
 */
data class StoryTellerInfo(
    @SerializedName("rewards")
    val rewardList: List<StoryTellerRewardInfo> = ArrayList(),

    @SerializedName("levels")
    val levelList: List<StoryTellerLevelInfo> = ArrayList()
)
