/*
 * Switch settings for one risk-control scene: an on flag, effect start and end times, and the
 * scene string. RiskSwitchConfig keeps a list of these. Unlike the other classes here, every field
 * is a var. Changing one after the object is placed in a hash-based collection changes its
 * hashCode and equals results.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

class SceneSwitchConfig(
    /**
     * 当前场景是否开启
     */
    @SerializedName("is_open")
    var isOpen: Boolean = false,
    /**
     * 风控生效起始时间
     */
    @SerializedName("effect_start_time")
    var effectStartTime: Long = 0L,
    /**
     * 风控生效结束时间
     */
    @SerializedName("effect_end_time")
    var effectEndTime: Long = 0L,
    /**
     * 风控场景
     */
    @SerializedName("scene")
    var scene: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SceneSwitchConfig) return false

        if (isOpen != other.isOpen) return false
        if (effectStartTime != other.effectStartTime) return false
        if (effectEndTime != other.effectEndTime) return false
        if (scene != other.scene) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isOpen) 1 else 0
        // Long.hashCode folds the high and low 32 bits together, so both time values add to the
        // hash.
        result = 31 * result + effectStartTime.hashCode()
        result = 31 * result + effectEndTime.hashCode()
        result = 31 * result + scene.hashCode()
        return result
    }

    /**
     * Lists all four fields in declaration order.
     */
    override fun toString(): String {
        return "SceneSwitchConfig(isOpen=$isOpen, effectStartTime=$effectStartTime, effectEndTime=$effectEndTime, scene=$scene)"
    }


}
