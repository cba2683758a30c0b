/*
 * One seat's state: occupant uid, role id, tag, status and speaking flag, with a seat number fixed
 * at construction; as an IPlayer it reports that seat and that uid.
 */
package com.talvavia.werewolfkill.view.torvino.bean

import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayer
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.PlayerCheckHelper

/**
 * 座位信息
 */

class SeatInfo(
    var uid: Long = 0L,
    private val seatNo: Int = -1,
    var role: Int = 0,
    var tag: Int = 0,
    var status: SeatStatus = SeatStatus.Empty,
    var canSpeak: Boolean = false
) : IPlayer {

    override fun getSeat(): Int {
        return seatNo
    }

    override fun getUserId(): Long {
        return uid
    }

    /**
     * Always true, so the seat number is shown for every seat.
     */
    override fun showSeatNum(): Boolean {
        return true
    }

    override fun showRole(): Boolean {
        return PlayerCheckHelper.isPlayerBlocked(this)
    }

    override fun toString(): String {
        return "SeatInfo(uid=$uid, seat=$seatNo, role=$role, canSpeak=$canSpeak, $status)"
    }

}
