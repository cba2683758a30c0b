package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

/**
 * Defaults give an unfinished, not-agreed block with a zero deadline.
 */
@AntiProGuard
data class AssassinateInfo(
    val finish: Boolean = false, // 刺杀阻塞是否结束 0 未结束, 1 结束
    val is_agree: Boolean = false, // 结束阻塞是否同意刺杀
    val deadline: Long = 0 // 关闭阻塞时间戳 前端判定用
)
