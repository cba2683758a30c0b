/*
 * Top-level store configuration holding the exchange reward list and the treasure boxes, which are
 * grouped into lists under Int keys. Gson turns the JSON object's string keys into those Int keys.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

class FamilyStoreConfig(
    @SerializedName("exchange_rewards")
    val rewards: List<FamilyRewardData> = arrayListOf(),
    @SerializedName("treasure_box")
    val storeBox: Map<Int, List<FamilyStoreBox>> = linkedMapOf(),


    ) {

    /**
     * Map equality compares entries regardless of iteration order. Each box list is still compared
     * in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyStoreConfig) return false

        if (rewards != other.rewards) return false
        if (storeBox != other.storeBox) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rewards.hashCode()
        result = 31 * result + storeBox.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyStoreConfig(rewards=$rewards, storeBox=$storeBox)"
    }

}
