/*
 * Immutable player entry keyed by uid and seat; avatar and nickname default to empty strings.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class TeamPlayer(
    val uid: Long = 0,
    val seat: Int = 0,
    val avatar: String = "",
    val nickname: String = "",
)
