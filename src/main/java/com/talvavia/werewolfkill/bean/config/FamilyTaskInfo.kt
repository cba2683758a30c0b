/*
 * One family task entry: its id (JSON "id", kept as taskId), title, reward message, cond, jump
 * URL, a flag for showing progress, and a map from Int keys to BtnStatusInfo. Equality and hashing
 * cover all seven fields. The statusConf map is compared by its entries, so its key order does not
 * matter. Missing JSON keys keep the constructor defaults, such as an empty map or false.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

class FamilyTaskInfo(
    @SerializedName("id")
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
    val showProgress : Boolean = false,
    @SerializedName("status_conf")
    val statusConf: Map<Int, BtnStatusInfo> = linkedMapOf(),

    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyTaskInfo) return false

        if (taskId != other.taskId) return false
        if (title != other.title) return false
        if (rewardMsg != other.rewardMsg) return false
        if (cond != other.cond) return false
        if (jumpUrl != other.jumpUrl) return false
        if (showProgress != other.showProgress) return false
        // Map equality relies on BtnStatusInfo.equals for each value under the same key.
        if (statusConf != other.statusConf) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskId
        result = 31 * result + title.hashCode()
        result = 31 * result + rewardMsg.hashCode()
        result = 31 * result + cond
        result = 31 * result + jumpUrl.hashCode()
        // The flag adds 1 or 0, matching how equals compares it.
        result = 31 * result + (if (showProgress) 1 else 0)
        result = 31 * result + statusConf.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyTaskInfo(taskId=$taskId, title=$title, rewardMsg=$rewardMsg, cond=$cond, jumpUrl=$jumpUrl, showProgress=$showProgress, statusConf=$statusConf)"
    }


}
