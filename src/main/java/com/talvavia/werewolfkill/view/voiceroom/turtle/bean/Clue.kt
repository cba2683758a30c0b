package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :线索
 */
data class Clue(
    //是否已发布
    @SerializedName("is_published")
    var isPublished: Boolean = false,
    //线索内容
    @SerializedName("clue")
    val clue: String = "",
)
