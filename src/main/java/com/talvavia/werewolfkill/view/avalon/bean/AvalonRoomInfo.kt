/*
 * Holds the client's view of one Avalon room: the shared room fields inherited from RoomCommonInfo
 * plus Avalon-only data such as notice, game state, players, onlooker count and chat or mic
 * restrictions. One of two companion factories builds each instance, one for each room command
 * type, and both copy nearly the same fields. Seat and uid lookups scan playerList in order.
 * updatePlayerListFromGameInfo rewrites seat, role and tags on those same Player objects, so later
 * lookups see the updated seats.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.view.game_common.model.RoomCommonInfo
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo

/// 阿瓦隆房间数据，由RoomCommonInfo与阿瓦隆房间独有数据组成
@AntiProGuard
class AvalonRoomInfo : RoomCommonInfo() {
    // 公告
    var notice: String = ""
    /**
     * Raw state value from the room command; isGaming compares it with
     * GameState.InGame.server_value.
     */
    var state: Int = 0
    var readyRemain: Int = 0
    var playerList: MutableList<Player> = mutableListOf() // 用户列表
    /**
     * Keyed by Int; the factories clear it and then copy entries from the command only when
     * magic_emoji_info is non-null.
     */
    var magicEmojiInfo: HashMap<Int, RoomMagicEmojiInfo> = hashMapOf()
    var charteredRoomType: Int = 0
    var numOnlookers: Int = 0 // 观战数
    var avalonForbiddenChat: Boolean = false
    /**
     * Stays null when the command carries no list.
     */
    var forbiddenMicSeat: MutableList<Int>? = null   // 禁麦位置（座位号）

    var privateType: Int = 0        // 私密类型
    /**
     * Filled from the command's mode field.
     */
    var outTimeOption: Int = 0

    // 根据座位号获取对应player
    fun findPlayerBySeat(seat: Int): Player? {
        // Returns the first player whose seat matches, or null if none does.
        return playerList.firstOrNull { it.seat == seat }
    }

    // 根据uid获取对应player
    fun findPlayerByUid(uid: Long): Player? {
        return playerList.firstOrNull { it.uid == uid }
    }

    // 根据uid获取对应的座位号（0起始）
    fun findSeatIndexByUid(uid: Long): Int {
        // Seats are treated as 1-based here: a player at seat 3 gives index 2.
        return (findPlayerByUid(uid)?.seat ?: -1) - 1
    }

    // 获取当前可发言列表
    fun getCanSpeakList(): MutableList<String> {
        // Includes every player in playerList in list order, whatever their seat or state, as uid
        // strings; the result is empty when the list is empty.
        val list = ArrayList<String>()

        playerList.forEach {
            list.add(it.uid.toString())
        }
        return list
    }

    fun isGaming(): Boolean {
        return state == GameState.InGame.server_value
    }

    fun isRoomOwner(userdId: Long): Boolean {
        // The owner id must be positive, so an unset owner id of 0 never matches, even for uid 0.
        return roomOwnerId > 0 && userdId == roomOwnerId
    }

    fun isUserSitDown(userId: Long): Boolean {
        // Sitting down means appearing in playerList.
        return findPlayerByUid(userId) != null
    }

    // 从游戏内角色数据中更新座位信息
    fun updatePlayerListFromGameInfo(gameInfo: AvalonGameInfo) {
        // Each local player is matched by uid in gameInfo; a player missing there is reset to seat
        // 0, role 0 and empty tags, and the Player objects are changed in place.
        playerList.forEach {
            val player = gameInfo.findPlayerByUid(it.uid)
            it.seat = player?.seat ?: 0
            it.role = player?.role ?: 0
            it.tags = player?.tags ?: mutableListOf()
        }
    }

    companion object {
        /**
         * Builds a room from a sync command; players come from room_player_list.
         */
        fun createFromSyncRoomInfo(roomInfo: CMD_1009_SyncRoomInfo): AvalonRoomInfo {
            val info = AvalonRoomInfo()
            info.rid = roomInfo.rid
            info.roomOwnerId = roomInfo.roomOwnerId
            info.roomName = roomInfo.roomName
            info.roomCover = roomInfo.roomCover
            info.roomBg = roomInfo.roomBg
            info.roomPassword = roomInfo.roomPassword
            info.roomUserNum = roomInfo.roomUserNum
            info.lockSeatList = roomInfo.lockSeatList
            info.gameType = roomInfo.gameType

            info.notice = roomInfo.roomNotice

            info.charteredRoomType = roomInfo.charteredRoomType

            info.state = roomInfo.state
            info.privateType = roomInfo.private_type
            info.outTimeOption = roomInfo.mode
            info.readyRemain = roomInfo.ready_remain
            info.playerList = roomInfo.room_player_list

            info.numOnlookers = roomInfo.num_onlookers

            info.forbiddenMicSeat = roomInfo.forbidden_mic_seat
            info.avalonForbiddenChat = roomInfo.avalon_forbidden_chat
            info.magicEmojiInfo.clear()
            if (roomInfo.magic_emoji_info != null) {
                info.magicEmojiInfo.putAll(roomInfo.magicEmojiInfo)
            }
            return info
        }

        /**
         * Same mapping as createFromSyncRoomInfo, except that players come from player_list and
         * hasPwd is also set.
         */
        fun createFromRoomInfo(roomInfo: CMD_2001_RoomInfo): AvalonRoomInfo {
            val info = AvalonRoomInfo()
            info.rid = roomInfo.rid
            info.roomOwnerId = roomInfo.roomOwnerId
            info.roomName = roomInfo.roomName
            info.roomCover = roomInfo.roomCover
            info.roomBg = roomInfo.roomBg
            info.roomPassword = roomInfo.roomPassword
            info.hasPwd = roomInfo.has_pwd
            info.roomUserNum = roomInfo.roomUserNum
            info.lockSeatList = roomInfo.lockSeatList
            info.gameType = roomInfo.gameType

            info.notice = roomInfo.roomNotice

            info.charteredRoomType = roomInfo.charteredRoomType

            info.state = roomInfo.state
            info.privateType = roomInfo.private_type
            info.outTimeOption = roomInfo.mode
            info.readyRemain = roomInfo.ready_remain
            info.playerList = roomInfo.player_list

            info.numOnlookers = roomInfo.num_onlookers

            info.forbiddenMicSeat = roomInfo.forbidden_mic_seat
            info.avalonForbiddenChat = roomInfo.avalon_forbidden_chat
            info.magicEmojiInfo.clear()
            if (roomInfo.magic_emoji_info != null) {
                info.magicEmojiInfo.putAll(roomInfo.magicEmojiInfo)
            }
            return info
        }
    }

}
