package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :录制的主持人的汤
 */

data class TurtleInfo(
    //汤Id
    @SerializedName("id")
    val turtleId: Long = 0,

    //汤名称
    @SerializedName("soup_name")
    val soupName: String = "",

    //汤面
    @SerializedName("noodle_soup")
    val noodleSoup: String = "",

    //难度等级
    @SerializedName("level")
    val level: Int = 0,

    //汤点赞数
    @SerializedName("like_num")
    val likeNum: Int = 0,

    //上传用户id
    @SerializedName("uid")
    val uid: Long = 0,

    //上传用户头像
    @SerializedName("uploader_avatar")
    val uploaderAvatar: String = "",

    //标签ID列表
    @SerializedName("tag_list")
    val tagList: List<Int> = arrayListOf(),

    //汤底
    @SerializedName("soup_base")
    val soupBase: String = "",

    //线索列表
    @SerializedName("clue_list")
    val clueList: List<Clue> = arrayListOf(),
)
