package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 家族配置信息，包含商店、任务与寻宝配置
 */
data class FamilyConfig(
        @SerializedName("md5_version")
        val md5Version:String = "",
        @SerializedName("config")
        val config:FamilyConfigData? = null
)
