/*
 * Carries the optional room info passed to each share page.
 */
package com.talvavia.werewolfkill.common.share

import com.talvavia.werewolfkill.bean.RoomInfo

data class CommonShareData(
    val roomInfo : RoomInfo? = null
)
