/*
 * Holds the broadcast entries that Gson reads from the JSON field "list".
 */
package com.talvavia.werewolfkill.view.broadcast.bean

import com.google.gson.annotations.SerializedName

data class MyBroadcastData(
    @SerializedName("list")
    val broadcastList: List<BroadcastInfo> = ArrayList()
)
