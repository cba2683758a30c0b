/*
 * A titled group of tasks. FamilyTaskConfig holds a list of these groups, and each group holds its
 * FamilyTaskInfo entries in order. Equality needs the same title and an equal task list in the
 * same order.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

class FamilyTaskData(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("task_list")
    val taskList: List<FamilyTaskInfo> = arrayListOf(),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyTaskData) return false

        if (title != other.title) return false
        if (taskList != other.taskList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + taskList.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyTaskData(title=$title, taskList=$taskList)"
    }


}
