/*
 * Gson-mapped start and end integers of an activity period, defaulting to 0.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean

import com.google.gson.annotations.SerializedName

data class ActTimeInfo(
    @SerializedName(value = "start") val start: Int = 0,
    @SerializedName(value = "end") val end: Int = 0,
)
