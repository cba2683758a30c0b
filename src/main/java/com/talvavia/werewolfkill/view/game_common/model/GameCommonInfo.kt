/*
 * Open, mutable holder of basic room and game fields, zero or empty by default.
 */
package com.talvavia.werewolfkill.view.game_common.model

// 游戏、房间通用信息
open class GameCommonInfo {
    var rid: Long = 0
    var gameType: Int = 0

    var roomUserNum: Int = 0
    var gameStatus: Int = 0
    var roomName: String = ""
}
