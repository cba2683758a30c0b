/*
 * Gson-mapped response holding the reward entries under "rewards", empty when the key is absent.
 */
package com.talvavia.werewolfkill.view.family.task

import com.google.gson.annotations.SerializedName
import com.talvavia.werewolfkill.bean.config.FamilyRewardInfo

data class FamilyExchangeResult(
    @SerializedName("rewards")
    val rewardList: List<FamilyRewardInfo> = mutableListOf()
)
