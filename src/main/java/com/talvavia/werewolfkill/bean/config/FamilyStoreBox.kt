/*
 * Describes one treasure box in the family store: type, name, store image, price, the rewards it
 * can give, a family level, and a floors count paired with a FamilyRewardInfo reward.
 * FamilyStoreConfig groups these boxes by an Int key. Equality and hashing cover all eight fields
 * and reach into each nested reward through FamilyRewardInfo's own equals and hashCode. As a
 * result, two boxes match only when their rewards match one by one.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 *  
       "name": "至尊宝箱",
       "price": 6888888,
       "rewards": [ ]
 */
class FamilyStoreBox(
    @SerializedName("box_type")
    val boxType: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("store_image")
    val image: String = "",
    @SerializedName("price")
    val price: Double = 0.0,
    @SerializedName("rewards")
    val rewards: List<FamilyRewardInfo> = arrayListOf(),
    @SerializedName("family_level")
    val familyLevel: Int = 0,
     /*
     * 累抽达到floors：获得floorsReward
    */
    @SerializedName("floors")
    val floors: Int = 0,
    @SerializedName("floors_reward")
    val floorsReward: FamilyRewardInfo = FamilyRewardInfo(),


    ) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyStoreBox) return false

        if (boxType != other.boxType) return false
        if (name != other.name) return false
        if (image != other.image) return false
        // Double compareTo treats NaN as equal to itself and separates 0.0 from -0.0, which keeps
        // it in step with price.hashCode.
        if (price.compareTo(other.price) != 0) return false
        // List equality is order-sensitive. The same rewards in another order make two boxes
        // unequal.
        if (rewards != other.rewards) return false
        if (familyLevel != other.familyLevel) return false
        if (floors != other.floors) return false
        if (floorsReward != other.floorsReward) return false

        return true
    }

    /**
     * Combines fields in the same order as equals. rewards.hashCode is built from each
     * FamilyRewardInfo hash in list order.
     */
    override fun hashCode(): Int {
        var result = boxType
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + rewards.hashCode()
        result = 31 * result + familyLevel
        result = 31 * result + floors
        result = 31 * result + floorsReward.hashCode()
        return result
    }


    /**
     * Nested rewards print through FamilyRewardInfo.toString, so one box can yield a long string.
     */
    override fun toString(): String {
        return "FamilyStoreBox(boxType=$boxType, name=$name, image=$image, price=$price, rewards=$rewards" +
                ", familyLevel=$familyLevel, floors=$floors, floorsReward=$floorsReward)"
    }


}
