/*
 * Good and bad sides, mapped to integer type codes 1 and 2.
 */
package com.talvavia.werewolfkill.view.torvino.bean

enum class BloodTwCampType(val type: Int) {
    //好人
    Good(1),

    // 坏人
    Bad(2)
}
