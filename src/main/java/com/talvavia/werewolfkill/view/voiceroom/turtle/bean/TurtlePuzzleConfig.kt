package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :筛选配置
 */

data class TurtlePuzzleConfig(

    @SerializedName("md5_version")
    var md5Version: String = "",

    @SerializedName("search_cond")
    var searchCond: List<TurtlePuzzleTag> = arrayListOf(),
)
