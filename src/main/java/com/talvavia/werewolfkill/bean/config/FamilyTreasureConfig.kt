/*
 * Wraps the list parsed from "power_treasure". Equality, hash and text form all delegate to that
 * list, so element order matters.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

class FamilyTreasureConfig(
    @SerializedName("power_treasure")
    val powerTreasure: List<FamilyPowerTreasure> = arrayListOf(),

    ) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyTreasureConfig) return false

        if (powerTreasure != other.powerTreasure) return false

        return true
    }

    override fun hashCode(): Int {
        return powerTreasure.hashCode()
    }

    override fun toString(): String {
        return "FamilyTreasureConfig(powerTreasure=$powerTreasure)"
    }

}
