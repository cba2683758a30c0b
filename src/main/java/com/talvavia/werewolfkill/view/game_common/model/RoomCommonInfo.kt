/*
 * Open, mutable holder of room settings covering id, owner, locked seats, cover, background and
 * password; lockSeatList is null until set.
 */
package com.talvavia.werewolfkill.view.game_common.model

// 房间信息
open class RoomCommonInfo {
    var rid: Long = 0
    var gameType: Int = 0
    var roomUserNum: Int = 0

    var roomOwnerId: Long = 0
    var lockSeatList: List<Int>? = null

    var roomName: String = ""
    var roomCover: String = ""
    var roomBg: String = ""
    var hasPwd: Boolean = false
    var roomPassword: String = ""
}
