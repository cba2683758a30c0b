package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版宝箱奖励信息
 */
data class StoryTellerBoxRewardInfo(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("num")
    val num: Int = 0
)
