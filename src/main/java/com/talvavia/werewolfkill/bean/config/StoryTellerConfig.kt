package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版配置
 */
data class StoryTellerConfig(
    @SerializedName("md5_version")
    val md5Version: String = "",

    @SerializedName("config")
    val config: StoryTellerConfigData? = null
)
