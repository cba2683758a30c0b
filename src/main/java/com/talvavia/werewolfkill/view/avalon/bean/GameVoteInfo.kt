/*
 * Holds a vote permission flag and result code, both defaulted.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class GameVoteInfo(
    val can_vote: Boolean = false,
    val vote_result: Int = 0
)
