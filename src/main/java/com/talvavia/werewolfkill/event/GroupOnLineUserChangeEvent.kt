/*
 * Event carrying IM group ids whose online users changed, parsed from group_list.
 */
package com.talvavia.werewolfkill.event

import com.google.gson.annotations.SerializedName

data class GroupOnLineUserChangeEvent(
    @SerializedName("group_list")
    val groupIdList: List<Long> = arrayListOf(), //变化的 IM 群列表
)
