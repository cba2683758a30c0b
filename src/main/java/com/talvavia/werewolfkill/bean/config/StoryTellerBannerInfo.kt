package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版banner信息
 */
data class StoryTellerBannerInfo(
    @SerializedName("h5")
    val h5Url: String = "",

    @SerializedName("img")
    val imgUrl: String = ""
)
