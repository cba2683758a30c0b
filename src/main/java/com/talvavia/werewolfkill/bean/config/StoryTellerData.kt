package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版数据
 */
data class StoryTellerData(
    @SerializedName("element")
    val element: StoryTellerInfo? = null,

    @SerializedName("advance")
    val advance: StoryTellerInfo? = null
)
