/*
 * Immutable outcome of one turn: a success flag plus success and fail vote counts, all zero or
 * false by default.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class TaskResultInfo(
    val turn: Int = 0,
    val is_suc: Boolean = false,
    val suc_vote_num: Int = 0,
    val fail_vote_num: Int = 0
)
