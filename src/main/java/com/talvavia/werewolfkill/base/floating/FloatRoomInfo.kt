/*
 * Snapshot of a room for the floating window. Defaults are zero or empty, and roomType decides how
 * the room is entered or exited.
 */
package com.talvavia.werewolfkill.base.floating

data class FloatRoomInfo(
    val rid: Long = 0,
    val ownerUid: Long = 0,
    val cover: String = "",
    val name: String = "",
    val peopleCount: Int = 0, // 房间人数
    val roomType: Int = 0, // 房间类型：-100 语音房，2100 炸弹猫
    val privateType: Int = 0,
    )
