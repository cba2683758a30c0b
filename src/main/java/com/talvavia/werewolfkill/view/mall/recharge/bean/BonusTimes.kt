/*
 * Gson-mapped max and cur integer counts, both 0 when absent.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean

import com.google.gson.annotations.SerializedName

data class BonusTimes(
    @SerializedName(value = "max") val max: Int = 0,
    @SerializedName(value = "cur") val cur: Int = 0,
)
