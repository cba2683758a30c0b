package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :单个海龟汤魔法
 */

data class TurtlePuzzleData(
    @SerializedName("id")
    var puzzleId: Long = 0,

    @SerializedName("soup_name")
    var puzzleName: String = "",

    @SerializedName("noodle_soup")
    var puzzleContent: String = "",

    @SerializedName("soup_base")
    var puzzleAnswer: String = "",

    @SerializedName("level")
    var puzzleLevel: Int = 0,

    @SerializedName("uid")
    var publishUid: Long = 0,

    @SerializedName("like_num")
    var likeNum: Int = 0,

    @SerializedName("tag_list")
    var tagList: List<Int> = listOf(),

    @SerializedName("clue_list")
    var clueList: List<String> = listOf(),

    @SerializedName("uploader_avatar")
    var publishAvatar: String = "",
)
