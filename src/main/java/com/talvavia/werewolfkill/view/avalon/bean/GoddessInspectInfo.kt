/*
 * Immutable pair of seat numbers, both defaulting to zero when omitted.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class GoddessInspectInfo(
    val goddess_seat: Int = 0,
    val inspect_seat: Int = 0
)
