package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :海龟汤本地魔法标签——标签元数据
 */

data class TurtlePuzzleTagMeta(
    @SerializedName("field")
    var field: String = "",

    @SerializedName("multi")
    var multi: Boolean = false,
)
