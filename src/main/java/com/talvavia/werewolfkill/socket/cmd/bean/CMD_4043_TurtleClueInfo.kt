/*
 * Describes one clue read from the JSON keys "is_published" and "clue"; since every parameter has
 * a default, a missing key gives false or an empty string.
 */
package com.talvavia.werewolfkill.socket.cmd.bean

import com.google.gson.annotations.SerializedName

data class CMD_4043_TurtleClueInfo(        @SerializedName("is_published")
                                           val isPublished: Boolean = false,
                                           @SerializedName("clue")
                                           val clueContent: String = "") //线索内容
