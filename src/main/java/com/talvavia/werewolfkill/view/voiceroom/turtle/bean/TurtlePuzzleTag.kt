package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :海龟汤本地魔法标签
 */

data class TurtlePuzzleTag(

    @SerializedName("meta")
    var tagMeta: TurtlePuzzleTagMeta = TurtlePuzzleTagMeta(),

    @SerializedName("data_list")
    var tagInfoList: List<TurtlePuzzleTagInfo> = listOf(),
)
