/*
 * Holds an order id, a song id and a progress array, read from JSON under snake_case keys.
 */
package com.talvavia.werewolfkill.view.voiceroom.music

import com.google.gson.annotations.SerializedName

class MusicProcess(
    @SerializedName("order_id")
    val orderId: Int = 0,
    @SerializedName("song_id")
    val songId: Int = 0,
    @SerializedName("process")
    val process: IntArray = IntArray(4)
)
