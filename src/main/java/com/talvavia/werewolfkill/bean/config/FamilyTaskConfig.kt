/*
 * Wraps the list of task groups parsed from the "tasks" key. Equality, hash and text form all
 * delegate to that list.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

class FamilyTaskConfig(
    @SerializedName("tasks")
    val tasks: List<FamilyTaskData> = arrayListOf(),

    ) {


    /**
     * Two configs are equal only when both task lists hold equal groups in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyTaskConfig) return false

        if (tasks != other.tasks) return false

        return true
    }

    override fun hashCode(): Int {
        return tasks.hashCode()
    }

    override fun toString(): String {
        return "FamilyTaskConfig(tasks=$tasks)"
    }

}
