/*
 * Gson wrapper exposing the task_infos array as a mutable per-task status list.
 */
package com.talvavia.werewolfkill.view.family.task

import com.google.gson.annotations.SerializedName

data class FamilyTaskBean(
    @SerializedName("task_infos")
    val taskInfoList: MutableList<FamilyTaskStatus> = mutableListOf()
)
