/*
 * Groups optional nested results with a reason code; every field is defaulted, so it needs no
 * arguments.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class GameResultInfo(
    val team_un_select_reason: Int = 0,
    val team_up_info: TeamUpResultInfo? = null,
    val task_info: TaskResultInfo? = null,
    val assassinate_info: AssassinateResultInfo? = null,
    val goddess_inspect_info: GoddessInspectResult? = null
)
