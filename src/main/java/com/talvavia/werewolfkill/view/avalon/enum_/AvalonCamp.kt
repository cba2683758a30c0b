package com.talvavia.werewolfkill.view.avalon.enum_

import com.talvavia.werewolfkill.proguard.AntiProGuard

/**
 * 阿瓦隆阵营
 *
 * @param campValue 阵营值
 * @param campName 阵营名字
 * @param winCondition 胜利条件描述
 */
@AntiProGuard
enum class AvalonCamp(
        val campValue: Int,
        val campName: String,
        val winCondition: String
) {
    /**
     * Placeholder camp with empty name and win text, shared by Host, Unknown and MorganaOrMerlin.
     */
    CampUnknow(0, "", ""),

    CampBlue(1, "蓝队成员", "能够成功发三局车，并隐藏梅林不被刺客发现"),
    CampRed(2, "红队成员", "无法成功发三局车，或者成功刺杀梅林")
}
