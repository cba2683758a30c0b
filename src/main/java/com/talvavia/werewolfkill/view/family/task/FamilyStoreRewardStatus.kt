/*
 * Gson-mapped exchange count and description text, read from snake_case keys and defaulting to
 * zero and empty.
 */
package com.talvavia.werewolfkill.view.family.task

import com.google.gson.annotations.SerializedName

data class FamilyStoreRewardStatus(
    @SerializedName("exchange_count")
    val exchangeCount: Int = 0,
    @SerializedName("exchange_desc")
    val exchangeDesc: String = ""
)
