/*
 * Display model for one family task row, filled by Gson and rendered by FamilyTaskAdapter's
 * holder.
 */
package com.talvavia.werewolfkill.view.family.task

import com.google.gson.annotations.SerializedName

/**
 * The holder appends "(taskProcess/cond)" to the title only when showProgress is true.
 */
data class FamilyTaskLocalInfo(
    @SerializedName("taskId")
    val taskId: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("reward_msg")
    val rewardMsg: String = "",
    @SerializedName("cond")
    val cond: Int = 0,
    @SerializedName("jump_url")
    val jumpUrl: String = "",
    @SerializedName("show_progress")
    val showProgress: Boolean = false,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("status_name")
    val statusName: String = "",
    @SerializedName("task_process")
    val taskProcess: Int = 0
)
