/*
 * Gson-mapped per-task entry inside FamilyTaskBean: type, status code, current progress and target
 * condition, each defaulting to zero.
 */
package com.talvavia.werewolfkill.view.family.task

import com.google.gson.annotations.SerializedName

data class FamilyTaskStatus(
    @SerializedName("task_type")
    val taskType: Int = 0,
    @SerializedName("task_status")
    val taskStatus: Int = 0,
    @SerializedName("task_process")
    val taskProcess: Int = 0,
    @SerializedName("task_cond")
    val taskCond: Int = 0
)
