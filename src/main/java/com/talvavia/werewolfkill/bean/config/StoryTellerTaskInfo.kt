package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 言序标准版任务信息
 */
data class StoryTellerTaskInfo(
    @SerializedName("id")
    val taskId: Int = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("reward_msg")
    val rewardMsg: String = "",

    @SerializedName("cond")
    val cond: Int = 0,

    @SerializedName("show_progress")
    val showProgress: Boolean = false
)
