/*
 * Holds one Gson-decoded page: the soup_list entries as TurtlePuzzleData, plus the next_page flag.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.bean

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave the defaults, false and an empty list.
 */
data class TurtlePuzzleListResult(
    @SerializedName("next_page")
    var nextPage: Boolean = false,

    @SerializedName("soup_list")
    var puzzles: List<TurtlePuzzleData> = listOf(),
)
