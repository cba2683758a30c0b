package com.talvavia.werewolfkill.view.avalon.enum_

import com.talvavia.lib.baseutil.CollectionUtil

/**
 * Team-size tables cover only 6 to 8 players, while role tables cover 6 to 10.
 */
object AvalonConfig {
    /**
     * 发车的角色数量和对应需要出车的人数关系
     *
     * 六人局
     * 第一轮出车人数 2人
     * 第二轮出车人数 3人
     * 第三轮出车人数 4人
     * 第四轮出车人数 3人
     * 第五轮出车人数 4人
     */
    private val sixPlayerTeamSizes = listOf( 2, 3, 4, 3, 4 )

    /**
     * 发车的角色数量和对应需要出车的人数关系
     *
     * 七人局
     * 第一轮出车人数 2人
     * 第二轮出车人数 3人
     * 第三轮出车人数 3人
     * 第四轮出车人数 4人
     * 第五轮出车人数 4人
     */
    private val sevenPlayerTeamSizes = listOf( 2, 3, 3, 4, 4 )

    /**
     * 发车的角色数量和对应需要出车的人数关系
     *
     * 八人局
     * 第一轮出车人数 3人
     * 第二轮出车人数 4人
     * 第三轮出车人数 4人
     * 第四轮出车人数 5人
     * 第五轮出车人数 5人
     */
    private val eightPlayerTeamSizes = listOf( 3, 4, 4, 5, 5 )


    /**
     * 用来记录每个角色的数量
     * K: 角色的rolevalue
     * V: 角色的数量
     */

    /**
     * 用来记录六个人每个角色的数量
     *
     * - 梅林
     * - 派西维尔
     * - 忠臣X2
     * - 莫甘娜
     * - 刺客
     */
    private val sixPlayerRoleCounts = mapOf(
        AvalonRole.Merlin.roleValue to 1,
        AvalonRole.Percyville.roleValue to 1,
        AvalonRole.LoyalMinister.roleValue to 2,
        AvalonRole.Morgana.roleValue to 1,
        AvalonRole.Assassin.roleValue to 1
    )

    /**
     * 七个人的角色数量
     * - 梅林
     * - 派西维尔
     * - 忠臣X2
     * - 莫甘娜
     * - 刺客
     * - 奥伯伦
     */
    private val sevenPlayerRoleCounts = mapOf(
        AvalonRole.Merlin.roleValue to 1,
        AvalonRole.Percyville.roleValue to 1,
        AvalonRole.LoyalMinister.roleValue to 2,
        AvalonRole.Morgana.roleValue to 1,
        AvalonRole.Assassin.roleValue to 1,
        AvalonRole.Oberon.roleValue to 1
    )

    /**
     * 八个人的角色数量
     * - 梅林
     * - 派西维尔
     * - 忠臣X3
     * - 莫甘娜
     * - 刺客
     * - 爪牙
     */
    private val eightPlayerRoleCounts = mapOf(
        AvalonRole.Merlin.roleValue to 1,
        AvalonRole.Percyville.roleValue to 1,
        AvalonRole.LoyalMinister.roleValue to 3,
        AvalonRole.Morgana.roleValue to 1,
        AvalonRole.Assassin.roleValue to 1,
        AvalonRole.Minions.roleValue to 1
    )

    /**
     * 九个人的阵营角色数量
     * - 梅林
     * - 派西维尔
     * - 忠臣X4
     * - 莫甘娜
     * - 刺客
     * - 黑老大
     */
    private val ninePlayerRoleCounts = mapOf(
        AvalonRole.Merlin.roleValue to 1,
        AvalonRole.Percyville.roleValue to 1,
        AvalonRole.LoyalMinister.roleValue to 4,
        AvalonRole.Morgana.roleValue to 1,
        AvalonRole.Assassin.roleValue to 1,
        AvalonRole.BlackBoss.roleValue to 1
    )

    /**
     * 10个人的阵营角色数量
     * - 梅林
     * - 派西维尔
     * - 忠臣X4
     * - 莫甘娜
     * - 刺客
     * - 黑老大
     * - 奥伯伦
     */
    private val tenPlayerRoleCounts = mapOf(
        AvalonRole.Merlin.roleValue to 1,
        AvalonRole.Percyville.roleValue to 1,
        AvalonRole.LoyalMinister.roleValue to 4,
        AvalonRole.Morgana.roleValue to 1,
        AvalonRole.Assassin.roleValue to 1,
        AvalonRole.BlackBoss.roleValue to 1,
        AvalonRole.Oberon.roleValue to 1
    )

    /**
     * 获取指定人数的身份数量初始化map
     */
    fun getRoleCounts(playerCount: Int): Map<Int, Int> {
        // Any count outside 6..10, including 0 or negative, gets the ten-player set. Keys are
        // roleValue, so callers look roles up by number, not by enum.
        return when (playerCount) {
            6 -> sixPlayerRoleCounts
            7 -> sevenPlayerRoleCounts
            8 -> eightPlayerRoleCounts
            9 -> ninePlayerRoleCounts
            10 -> tenPlayerRoleCounts
            else -> tenPlayerRoleCounts
        }
    }

    /**
     * 获取指定轮次需要选择的人数上限
     *
     * @param playerCount 当前房间的人数
     * @param index 轮次的下标，范围：1->5
     *
     * @return 选择人数
     */
    fun getTeamSize(playerCount: Int, index: Int): Int {
        // index is 1-based: index 1 reads element 0. For example, getTeamSize(7, 3) reads [2, 3,
        // 3, 4, 4][2] = 3. A null from getAt becomes 0, so callers must treat 0 as no team size.
        return when (playerCount) {
            6 -> {
                CollectionUtil.getAt(sixPlayerTeamSizes, index - 1) ?: 0
            }

            7 -> {
                CollectionUtil.getAt(sevenPlayerTeamSizes, index - 1) ?: 0
            }

            8 -> {
                CollectionUtil.getAt(eightPlayerTeamSizes, index - 1) ?: 0
            }

            else -> {
                // 9, 10 and any other count reuse the eight-player sizes. For example,
                // getTeamSize(10, 4) = 5.
                CollectionUtil.getAt(eightPlayerTeamSizes, index - 1) ?: 0
            }
        }
    }
}
