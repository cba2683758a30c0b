/*
 * Lists the Avalon identities, each with a numeric value, name, camp, description, card image and
 * a two-color gradient, plus two display-only entries used for card art. The companion maps a
 * numeric value back to a constant, either as nullable or falling back to Unknown, and decides
 * red-camp membership from the camp field alone.
 */
package com.talvavia.werewolfkill.view.avalon.enum_

import android.graphics.Color
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.proguard.AntiProGuard

/**
 * 阿瓦隆身份
 *
 * @param roleName 身份名字
 * @param roleValue 身份值
 * @param camp 阵营
 * @param killDesc 身份描述
 * @param roleCardRes 身份卡片背景
 * @param roleBgColors 每个身份对应的渐变背景色
 */
@AntiProGuard
enum class AvalonRole(
    val roleValue: Int,
    val roleName: String,
    val camp: AvalonCamp,
    val killDesc: String,
    val roleCardRes: Int,
    val roleBgColors: List<Int>
) {
    /**
     * Host uses a negative value and CampUnknow, so isRedCampRole(-100) is false; Host, Unknown,
     * BadRole and MorganaOrMerlin all share the host card image.
     */
    Host(-100, "房主", AvalonCamp.CampUnknow, "", R.mipmap.avalon_role_host_role_card,
        listOf(Color.parseColor("#FF881D"), Color.parseColor("#FFB915"))),

    /**
     * Both colors are eight-digit ARGB with zero alpha, so the gradient is fully transparent.
     */
    Unknown(0, "未知", AvalonCamp.CampUnknow, "", R.mipmap.avalon_role_host_role_card,
        listOf(Color.parseColor("#00000000"), Color.parseColor("#00000000"))),

    Merlin(1, "梅林", AvalonCamp.CampBlue, "永远的智者，能清晰分辨出红队阵营的每位成员", R.mipmap.avalon_role_merlin_role_card,
        listOf(Color.parseColor("#3ECBFF"), Color.parseColor("#4594FF"))),

    Percyville(2, "派西维尔", AvalonCamp.CampBlue, "能看到梅林和莫甘娜，但不知道谁是真正的梅林",
        R.mipmap.avalon_role_percyville_role_card, listOf(Color.parseColor("#3ECBFF"), Color.parseColor("#4594FF"))),

    LoyalMinister(3, "忠臣", AvalonCamp.CampBlue, "只能看到自己的身份牌，需要跟随领导让任务成功，" +
        "并且保护梅林的身份",
        R.mipmap.avalon_role_loyal_minister_role_card, listOf(Color.parseColor("#3ECBFF"), Color.parseColor("#4594FF"))),

    Morgana(4, "莫甘娜", AvalonCamp.CampRed, "假梅林，可以隐藏自己的真实身份来迷惑派西维尔",
        R.mipmap.avalon_role_morgana_role_card, listOf(Color.parseColor("#F76376"), Color.parseColor("#F1374C"))),

    Assassin(5, "刺客", AvalonCamp.CampRed, "任务是寻找真正的梅林，并在好人任务成功三次后刺杀梅林，" +
        "刺杀成功则红队阵营胜利",
        R.mipmap.avalon_role_assassin_role_card, listOf(Color.parseColor("#F76376"), Color.parseColor("#F1374C"))),

    Oberon(6, "奥伯伦", AvalonCamp.CampRed, "和队友都无法相互看见，能被梅林看见",
        R.mipmap.avalon_role_oberon_role_card, listOf(Color.parseColor("#F76376"), Color.parseColor("#F1374C"))),

    Minions(7, "爪牙", AvalonCamp.CampRed, "红队阵营，能被梅林看见",
        R.mipmap.avalon_role_minions_role_card, listOf(Color.parseColor("#F76376"), Color.parseColor("#F1374C"))),

    BlackBoss(8, "黑老大", AvalonCamp.CampRed, "隐藏在忠臣里的坏人，梅林看不到黑老大，所以隐藏在平民里，混进队伍让任务失败",
        R.mipmap.avalon_role_black_boss_role_card, listOf(Color.parseColor("#F76376"), Color.parseColor("#F1374C"))),


    // 以下不是角色，但是需要展示图的
    BadRole(21, "红队阵营", AvalonCamp.CampRed, "", R.mipmap.avalon_role_host_role_card, listOf(
        Color.parseColor("#F76376"),
        Color.parseColor("#F1374C")
    )),

    /**
     * Its gradient runs from a blue-like start to a red-like end, and its camp is CampUnknow, so
     * it is never treated as red.
     */
    MorganaOrMerlin(22, "梅林/莫甘娜", AvalonCamp.CampUnknow, "",
        R.mipmap.avalon_role_host_role_card,
        listOf(
            Color.parseColor("#3FC8FF"),
            Color.parseColor("#F2384D")
        )
    );

    companion object {
        /**
         * Returns null when no constant matches, so callers can tell an unmatched value apart from
         * the real Unknown entry.
         */
        fun findByRoleValue(roleValue: Int): AvalonRole? {
            return values().find { it.roleValue == roleValue }
        }

        fun fromRoleValue(roleValue: Int): AvalonRole {
            // Falls back to Unknown, so fromRoleValue(99) returns a constant whose roleValue is 0,
            // not 99.
            return values().find { it.roleValue == roleValue } ?: Unknown
        }

        /**
         * 该身份是否是红队身份
         */
        fun isRedCampRole(roleValue: Int): Boolean {
            // True for Morgana, Assassin, Oberon, Minions, BlackBoss and BadRole (21); an
            // unmatched value gives null, and null compared with CampRed is false.
            return findByRoleValue(roleValue)?.camp == AvalonCamp.CampRed
        }
    }
}
