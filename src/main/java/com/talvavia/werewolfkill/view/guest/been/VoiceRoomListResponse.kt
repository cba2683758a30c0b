/*
 * Gson model for a room list: the JSON "rooms" array maps to roomList, which declares an empty
 * default.
 */
package com.talvavia.werewolfkill.view.guest.been

import com.google.gson.annotations.SerializedName
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean

data class VoiceRoomListResponse(@SerializedName("rooms") val roomList: List<VoiceRoomBean> = mutableListOf())
