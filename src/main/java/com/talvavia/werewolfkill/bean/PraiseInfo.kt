/*
 * Gson model with a single can_jump flag that defaults to false. Equality compares only that flag.
 */
package com.talvavia.werewolfkill.bean

import com.google.gson.annotations.SerializedName

class PraiseInfo(
    @SerializedName("can_jump")
    val canJump: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PraiseInfo) return false

        if (canJump != other.canJump) return false

        return true
    }

    override fun hashCode(): Int {
        // true hashes to 1 and false to 0, matching equals on the one field.
        return if (canJump) 1 else 0
    }

    override fun toString(): String {
        return "PraiseInfo(canJump=$canJump)"
    }
}
