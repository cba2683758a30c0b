/*
 * Immutable display data for a room notice of props sent from one user to another. isShowNum
 * defaults to true.
 */
package com.talvavia.werewolfkill.view.gameroom.model

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class RoomNotifyBean(
        val from_avatar: String,
        val from_nickname: String,
        val to_nickname: String,
        val propsIcon: String,
        val propsNum: Int,
        val isShowNum: Boolean = true
)
