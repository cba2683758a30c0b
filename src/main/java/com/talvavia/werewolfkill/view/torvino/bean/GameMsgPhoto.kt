/*
 * Photo metadata parsed by Gson from a GameMsg's ext JSON. Every parameter has a default, so
 * Kotlin gives the class a no-argument constructor, and keys missing from the JSON keep these
 * defaults.
 */
package com.talvavia.werewolfkill.view.torvino.bean

import com.google.gson.annotations.SerializedName

/**
 * 游戏拓展消息，图片
 *
 */
class GameMsgPhoto(
    @field:SerializedName("width")
    val width: Float = 1F,
    @field:SerializedName("height")
    val height: Float = 1F,
    @field:SerializedName("orientation")
    val orientation: String = "",
    @field:SerializedName("localPath")
    val localPath: String = "",
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameMsgPhoto) return false

        // Float.compareTo treats NaN as equal to NaN and tells 0.0 from -0.0, matching
        // Float.hashCode, so equal photos always hash alike.
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (orientation != other.orientation) return false
        if (localPath != other.localPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + localPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameMsgPhoto(width=$width, height=$height, orientation=$orientation, localPath=$localPath)"
    }


}
