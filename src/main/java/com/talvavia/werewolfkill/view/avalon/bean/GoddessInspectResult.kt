/*
 * Immutable record tying a user id to a seat and a camp value, each zero by default.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class GoddessInspectResult(
    val uid: Long = 0,
    val seat: Int = 0,
    val camp: Int = 0
)
