package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版配置数据
 */
data class StoryTellerConfigData(
    @SerializedName("level")
    val level: StoryTellerData? = null,

    @SerializedName("banner")
    val bannerList: List<StoryTellerBannerInfo> = ArrayList(),

    @SerializedName("task")
    val taskList: List<StoryTellerTaskInfo> = ArrayList()
)
