/*
 * Carries an assassination or inspection outcome: a result code plus the target's uid, seat and
 * role.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class AssassinateResultInfo(
    val result: Int = 0, // 刺杀结果
    val target_uid: Long = 0, // 刺杀目标或查验目标uid
    val target_seat: Int = 0, // 刺杀目标或查验目标座位
    val target_role: Int = 0 // 刺杀目标身份
)
