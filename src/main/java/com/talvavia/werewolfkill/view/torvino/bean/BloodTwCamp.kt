/*
 * Camps with integer codes: Host is 9, the rest 1 to 4.
 */
package com.talvavia.werewolfkill.view.torvino.bean

/**
 * @Description: 阵营
 */
enum class BloodTwCamp(val value: Int) {
    /** 村民 */
    Villager(1),

    Outsider(2),

    Pawn(3),

    Evil(4),

    /** 法官 */
    Host(9)
}
