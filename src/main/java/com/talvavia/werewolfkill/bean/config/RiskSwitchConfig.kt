/*
 * Risk-control switch settings: one overall flag plus a list of per-scene SceneSwitchConfig
 * entries. Equality and hashing cover both, and the list is compared element by element in order.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

class RiskSwitchConfig(
    /**
     * 总的风控开关 是否开启
     */
    @SerializedName("is_open")
    val isOpen: Boolean = false,
    /**
     * 风控场景对应的 开关信息
     */
    @SerializedName("scene_switch")
    val sceneSwitch: List<SceneSwitchConfig> = arrayListOf(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RiskSwitchConfig) return false

        if (isOpen != other.isOpen) return false
        if (sceneSwitch != other.sceneSwitch) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0 before the scene list is folded in.
        var result = if (isOpen) 1 else 0
        result = 31 * result + sceneSwitch.hashCode()
        return result
    }

    override fun toString(): String {
        return "RiskSwitchConfig(isOpen=$isOpen, sceneSwitch=$sceneSwitch)"
    }


}
