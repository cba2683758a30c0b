package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版等级信息
 */
data class StoryTellerLevelInfo(
    @SerializedName("level")
    val level: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("rank_name")
    val rankName: String = "",

    @SerializedName("upper_limit_xp")
    val upperLimitXp: Int = 0,

    @SerializedName("title_res")
    val titleRes: String = ""
)
