/*
 * Holds client-side room state: identity, round progress and a map from seat number to SeatInfo.
 * The self helpers pass the current user's uid from UserInfoProvider into the seat scans, then
 * resolve that seat's role id through a config provider. reset wipes everything, resetRoundState
 * keeps the room and its occupants, and fillEmptySeats pads seats 0 to 15.
 */
package com.talvavia.werewolfkill.view.torvino.bean

import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider

/**
 * 游戏信息
 */
class GameInfo {
    var gameType: Int = 0           // 游戏类型
    var rid: Long = 0L              // roomId
    var gameStartTime: Long = 0L    // 游戏开始时间
    var roomName: String = ""       // 房间名
    var roomUserNum: Int = 0        // 房间用户数
    var mode: Int = 1               // 游戏模式
    var roomStatus = RoomStatus.Idle // 房间状态
    /**
     * Stored as the raw Int code, so compare it against GameStatus.value, not the enum itself.
     */
    var gameStatus: Int = GameStatus.Idle.value  // 游戏状态
    var forbidMicSeats: List<Int> = listOf()    // 不允许开麦的座位号
    /**
     * Keyed by seat number; the seat lookups return the map key, not SeatInfo.getSeat().
     */
    var seatInfoMap: MutableMap<Int, SeatInfo> = mutableMapOf()  // 座位信息
    var turn: Int = 0               // 当前轮次
    var dayTime = false             // 是否是白天

    /**
     * 是否可以开麦
     */
    fun canUseMic(seat: Int): Boolean {
        // An empty list means every seat may open its mic.
        return !forbidMicSeats.contains(seat)
    }

    fun reset() {
        gameType = 0
        rid = 0L
        gameStartTime = 0L
        roomName = ""
        roomUserNum = 0
        mode = 1
        roomStatus = RoomStatus.Idle
        gameStatus = GameStatus.Idle.value
        this.turn = 0
        dayTime = false
        seatInfoMap.clear()
        forbidMicSeats = listOf()
    }

    /**
     * 补齐空座位信息
     */
    fun fillEmptySeats() {
        // For seats 0 to 15, a missing entry gets a blank SeatInfo, and an existing one with no
        // user (uid 0 or below) is set Empty even if it was Locked.
        for (seat in 0 until 16) {
            val seatInfo = seatInfoMap[seat]
            if (seatInfo == null) {
                seatInfoMap[seat] = SeatInfo(0, seat, 0, 0, SeatStatus.Empty)
            } else if (seatInfo.uid <= 0) {
                seatInfo.status = SeatStatus.Empty
            }
        }
    }

    /**
     * 根据用户id找座位号
     */
    fun findSeatOfUser(userId: Long): Int {
        // Returns the first matching key in map iteration order, or -1 when no seat holds the
        // user; a userId of 0 matches a blank seat, such as one added by fillEmptySeats.
        seatInfoMap.forEach { (seat, info) ->
            if (info.uid == userId) {
                return seat
            }
        }
        return -1
    }

    /**
     * 找自己的座位号
     */
    fun findSelfSeat(): Int {
        return findSeatOfUser(getSelfUserId())
    }

    /**
     * 是否包含自己信息
     */
    fun containsSelf(): Boolean {
        seatInfoMap.forEach { (_, seatInfo) ->
            if (seatInfo.userId == getSelfUserId()) {
                return true
            }
        }
        return false
    }

    fun getSelfRole(): TorviNoConfig.Role? {
        val selfSeat = findSelfSeat()
        // When the user is not seated the seat is -1, no entry exists, and role id 0 is looked up.
        val roleId = seatInfoMap[selfSeat]?.role ?: 0

        return BTConfigProvider.getInstance().value.getRole(roleId)
    }

    fun getSelfPartyWolfRole(): PartyWolfConfig.Role? {
        val selfSeat = findSelfSeat()
        val roleId = seatInfoMap[selfSeat]?.role ?: 0
        return PartyWolfConfigProvider.getInstance().value.getRole(roleId)
    }

    fun getSelfUserId(): Long {
        return UserInfoProvider.getInstance().uid
    }

    val isGameStarted: Boolean
        get() = gameStartTime > 0

    val isDayTime: Boolean
        get() = dayTime

    val isNight: Boolean
        get() = !dayTime

    fun isFirstSeatUser(userId: Long): Boolean {
        // False when seat 0 has no entry, since a null uid never equals a Long.
        return seatInfoMap[0]?.uid == userId
    }

    val isFirstSeatSelf: Boolean
        get() = seatInfoMap[0]?.uid == getSelfUserId()

    fun resetRoundState() {
        gameType = 0
        gameStartTime = 0L
        roomStatus = RoomStatus.Idle
        gameStatus = GameStatus.Idle.value
        turn = 0
        dayTime = false
        // Keeps occupants but clears their round data; unoccupied seats become Empty unless
        // Locked, and every seat may speak again.
        seatInfoMap.values.forEach { info ->
            if (info.uid <= 0) {
                if (info.status != SeatStatus.Locked) {
                    info.status = SeatStatus.Empty
                }
            }
            info.role = 0
            info.canSpeak = true
            info.tag = 0
        }
    }

    /**
     * 用户是否在座位上
     */
    fun hasUser(userId: Long): Boolean {
        seatInfoMap.values.forEach {
            if (it.uid == userId) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "GameInfo(gameType=$gameType, rid=$rid, gameStartTime=$gameStartTime, roomName='$roomName', roomUserNum=$roomUserNum, mode=$mode, roomStatus=$roomStatus, gameStatus=$gameStatus, forbidMicSeats=$forbidMicSeats, seatInfoMap=$seatInfoMap, turn=$turn, dayTime=$dayTime)"
    }

}
