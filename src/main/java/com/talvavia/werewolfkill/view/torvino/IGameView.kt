/*
 * Callback contract a game screen implements to receive game events: loading, start, rounds,
 * phases, timeouts, end, dismiss and reset, plus socket payloads such as gifts, danmu and vote
 * info, and role, target, skill and mic updates.
 */
package com.talvavia.werewolfkill.view.torvino

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd

interface IGameView {
    fun onLoading()

    fun onGameStart()

    fun onRoundStart()

    fun onPhaseChanged(phase: Int)

    fun onMessage(msg: String)

    fun onTimeout()

    fun onReceiveGift(gift: CMD_2012_ReceiveGift)

    fun onMicStateChanged(isOpen: Boolean, seat: Int)

    fun onRefresh()

    fun onGameEnd(report: CMD_7006_BTGameEnd)

    fun onDismiss()

    fun onDanmu(danmu: CMD_2009_Danmu)

    fun onReset()

    fun onRoleAssigned(roleId: Int, seat: Int, campId: Int)

    fun onTargetsChanged(showSkillBtn: Boolean, targetSeats: MutableList<Int>)

    fun onSkillUsed(roleId: Int, skillId: Long, seat: Int)

    /**
     * Vote updates and vote results carry the same VoteInfo type, so an implementer can tell them
     * apart only by which callback fires.
     */
    fun onVoteUpdate(voteInfo: CMD_6001_BTRspSync.VoteInfo)

    fun onVoteResult(voteInfo: CMD_6001_BTRspSync.VoteInfo)

    fun onRoundEnd()
}
