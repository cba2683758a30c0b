/*
 * Holds one reward entry read from JSON by Gson, with image, name, type, id, quantity, unit and
 * pro. Every constructor parameter has a default, so Kotlin also emits a no-arg constructor, and
 * keys missing from the JSON keep these defaults. Equality, hashing and text form are written by
 * hand over all seven fields. Store boxes nest these entries both in their reward list and as
 * their floors reward.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 *<pre>
 * "name": "热剪刀",
 * "type": 9,
 * "id":  69,
 * "num": 100,
 * "unit": "/天",
 * "pro": 80.5
 *</pre>
 */

class FamilyRewardInfo(
    @SerializedName("image")
    val image: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("pro")
    val pro: Float = 0f

) {

    /**
     * Fields are checked in declaration order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyRewardInfo) return false

        if (image != other.image) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (num != other.num) return false
        if (unit != other.unit) return false
        // Float compareTo uses total ordering, so NaN equals NaN and 0.0f differs from -0.0f. This
        // stays consistent with pro.hashCode below.
        if (pro.compareTo(other.pro) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same seven fields as equals with the 31 multiplier, so equal objects hash
        // alike.
        var result = image.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type
        result = 31 * result + id
        result = 31 * result + num
        result = 31 * result + unit.hashCode()
        result = 31 * result + pro.hashCode()
        return result
    }


    override fun toString(): String {
        return "FamilyRewardInfo(image=$image, name=$name, type=$type, id=$id, num=$num, unit=$unit, pro=$pro)"
    }


}
