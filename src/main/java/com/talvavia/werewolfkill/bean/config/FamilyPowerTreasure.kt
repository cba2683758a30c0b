package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 公会积分信息
 */
data class FamilyPowerTreasure(
        @SerializedName("family_power")
        val familyPower:Int = 0,
        @SerializedName("power")
        val power:Int = 0,
        @SerializedName("family_currency")
        val familyCurrency:Int = 0
)
