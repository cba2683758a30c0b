/*
 * Routes each incoming socket command in a ReceiveCmdEvent to the matching AvalonViewModel call,
 * passing either the whole command or only the fields the view model takes.
 */
package com.talvavia.werewolfkill.view.avalon

import com.talvavia.werewolfkill.event.ReceiveCmdEvent
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2002_KickOutRoom
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2014_NumLooker
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2018_ChangeGameType
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2019_BTWidgetStatus
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3041_SeatLockChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7002_BTSystemTip
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7004_BTChatMsg
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7500_AvalonSyncGame
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7501_AvalonSystemMsg
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7502_AvalonGameResult
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7503_AvalonSpeakerChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7505_AvalonApplyAssassinate
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7506_AvalonApplyAssassinateResult
import com.talvavia.werewolfkill.view.avalon.bean.AvalonRoomInfo

/**
 * Keeps no state of its own, so every effect of a command goes through the view model given at
 * construction.
 */
class AvalonCmdHandler(private val viewModel: AvalonViewModel) {
    /**
     * The checks run in order on the runtime type of event.body, and at most one branch runs. A
     * body of any other type falls through all checks and is ignored without error.
     */
    fun handleCmd(event: ReceiveCmdEvent) {
        val body = event.body
        if (body is CMD_2001_RoomInfo) {
            // Room info is turned into an AvalonRoomInfo before it reaches the view model, so the
            // view model never sees the raw command.
            viewModel.updateRoomInfo(AvalonRoomInfo.createFromRoomInfo(body))
        } else if (body is CMD_2002_KickOutRoom) {
            // Being kicked out is handled as an error that leaves the room, using the command's
            // msg.
            viewModel.onErrorAndExit(body.msg)
        } else if (body is CMD_2009_Danmu) {
            viewModel.onDanmu(body)
        } else if (body is CMD_2012_ReceiveGift) {
            viewModel.onReceiveGift(body)
        } else if (body is CMD_2014_NumLooker) {
            viewModel.setNumOnlookers(body.num_onlookers)
        } else if (body is CMD_2018_ChangeGameType) {
            viewModel.updateGameType(body.rid, body.game_type)
        } else if (body is CMD_2019_BTWidgetStatus) {
            viewModel.onWidgetStatus(body)
        } else if (body is CMD_3041_SeatLockChange) {
            viewModel.setLockSeatList(body.locked)
        } else if (body is CMD_7002_BTSystemTip) {
            viewModel.showTipsMsg(body.tips)
        } else if (body is CMD_7004_BTChatMsg) {
            viewModel.onChatMsg(body)
        } else if (body is CMD_7500_AvalonSyncGame) {
            // No field of the sync command is read here; its arrival alone calls syncGameInfo with
            // false and null.
            viewModel.syncGameInfo(false, null)
        } else if (body is CMD_7501_AvalonSystemMsg) {
            viewModel.showSystemMsg(body.tips)
        } else if (body is CMD_7502_AvalonGameResult) {
            viewModel.onGameResult(body)
        } else if (body is CMD_7503_AvalonSpeakerChange) {
            val change = body
            // State, its deadline and the speaker info are passed as three separate values.
            viewModel.updateSpeakerState(change.state, change.state_deadline, change.speakInfo)
        } else if (body is CMD_7505_AvalonApplyAssassinate) {
            // Only the command's deadline is used to start the assassination countdown.
            viewModel.showAssassinateCountdown(body.deadline, true)
        } else if (body is CMD_7506_AvalonApplyAssassinateResult) {
            // The result's pass flag is handed over when the assassination state is cleared.
            viewModel.clearAssassinateState(body.pass)
        } else if (body is CMD_2027_MagicEmoji) {
            // The whole emoji command is forwarded together with a true flag.
            viewModel.onMagicEmoji(body, true)
        }
    }
}
