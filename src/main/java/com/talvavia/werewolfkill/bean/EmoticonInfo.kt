/*
 * Gson model of an emoticon with id, path and payload, each with a default value. equals and
 * hashCode both use all three fields, so two instances are equal only when every field matches.
 */
package com.talvavia.werewolfkill.bean

import com.google.gson.annotations.SerializedName

class EmoticonInfo(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("path") val path: String = "",
    @SerializedName("payload") val payload: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmoticonInfo) return false

        if (id != other.id) return false
        if (path != other.path) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Standard 31-multiplier combine, consistent with the three fields compared in equals.
        result = 31 * result + path.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmoticonInfo(emotionId=$id, path=$path, payload=$payload)"
    }
}
