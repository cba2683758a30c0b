/*
 * Holds a uid with last and delay flags; all fields are defaulted.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class GameSpeakInfo(
    val is_last: Boolean = false,
    val uid: Long = 0,
    val can_delay: Boolean = false
)
