package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :海龟汤本地魔法标签——标签属性
 */
data class TurtlePuzzleTagInfo(
    @SerializedName("id")
    var tagId: Long = 0,

    @SerializedName("name")
    var tagName: String = "",

    @SerializedName("uni")
    var tagUni: Boolean = false,
)
