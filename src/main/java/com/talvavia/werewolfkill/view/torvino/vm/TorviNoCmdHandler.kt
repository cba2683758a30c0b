/*
 * Routes each pushed socket command to the room view model by the type of its body. Most types
 * call one TorviNoRoomViewModel method, and music commands go to its musicHelper. The when has no
 * else branch, so bodies of any other type are ignored. Chat messages pass through handleChatMsg,
 * which copies the command fields into a GameMsg. They then go through dispatchGameMsg, which may
 * mark the message before handing it to addGameMsg.
 */
package com.talvavia.werewolfkill.view.torvino.vm

import com.talvavia.werewolfkill.event.ReceiveCmdEvent
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1059_BTSongList
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2002_KickOutRoom
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2014_NumLooker
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2018_ChangeGameType
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2019_BTWidgetStatus
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2020_BTMusicListChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2021_BTMusicState
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2022_BTProgress
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2023_BTNotice
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2024_BTNewBieXp
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2025_BTEmojiMsg
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3040_MicForbidChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3041_SeatLockChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5101_RefreshUserCache
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7001_BTGameInfoChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7002_BTSystemTip
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7003_BTTurnChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7004_BTChatMsg
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7005_BTUserLabel
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7007_BTDeployRole
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7008_BTVote
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7009_BTLegend
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7010_BTVoteSelectResult
import com.talvavia.werewolfkill.view.torvino.bean.GameInfo
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

/**
 * The view model is held as presenter, and every routed command ends in a call on it or on its
 * musicHelper.
 */
class TorviNoCmdHandler(
    private val gameInfo: GameInfo,
    private val presenter: TorviNoRoomViewModel
) {

    fun onCmdReceived(event: ReceiveCmdEvent) {
        val data = event.body

        // Branches are tested with is in order, and the first match wins. Several handlers receive
        // only one or two fields of the body, such as the locked list for 3041 or the start time
        // for 7001.
        when (data) {
            is CMD_2001_RoomInfo -> presenter.onRoomInfoUpdate(data)
            is CMD_2002_KickOutRoom -> presenter.showErrorAndExit(data.msg)
            is CMD_2009_Danmu -> presenter.onDanmu(data)
            is CMD_2018_ChangeGameType -> presenter.onGameTypeChanged(data)
            is CMD_2012_ReceiveGift -> presenter.onReceiveGift(data)
            is CMD_2014_NumLooker -> presenter.onNumLookerUpdate(data)
            is CMD_3040_MicForbidChange -> presenter.onMicForbidChange(data)
            is CMD_3041_SeatLockChange -> presenter.applyLockedSeats(data.locked)
            is CMD_7001_BTGameInfoChange -> presenter.syncBlood(data.startTimeMs)
            is CMD_7002_BTSystemTip -> presenter.showGameMsgTips(data.tips)
            is CMD_7003_BTTurnChange -> presenter.onDayNightChange(data.turn, data.isDayTime)
            is CMD_7004_BTChatMsg -> handleChatMsg(data)
            is CMD_7005_BTUserLabel -> presenter.mergeSeatTags(data.seat, data.labels)
            is CMD_7006_BTGameEnd -> presenter.onGameEnd(data)
            is CMD_7007_BTDeployRole -> {
                presenter.notifyPlayerEvent(data.role)
            }
            is CMD_5101_RefreshUserCache -> {
                presenter.showUserList(data.uidList)
            }
            is CMD_7008_BTVote -> {
                presenter.onVotePush(data)
            }
            is CMD_7009_BTLegend -> {
                presenter.onLegendPush(data)
            }
            is CMD_7010_BTVoteSelectResult -> {
                presenter.onVoteSelectResult(data)
            }
            is CMD_1059_BTSongList -> presenter.musicHelper.onSongListReceived(data)
            is CMD_2019_BTWidgetStatus -> presenter.onWidgetStatus(data)
            is CMD_2020_BTMusicListChange -> presenter.musicHelper.onMusicListChange(data)
            is CMD_2021_BTMusicState -> presenter.musicHelper.onSongSync(data.convertRoomSong())
            is CMD_2022_BTProgress -> presenter.musicHelper.onProgressSync(data)
            is CMD_2023_BTNotice -> presenter.onNoticeChanged(data)
            is CMD_2024_BTNewBieXp -> presenter.onNewbieXp(data)
            is CMD_2025_BTEmojiMsg -> presenter.onEmojiPush(data)
            is CMD_1009_SyncRoomInfo -> presenter.updateGameInfo(data)
            is CMD_2027_MagicEmoji -> presenter.onMagicEmojiPush(data, true)
        }
    }

    /**
     * A message without a receiver gets receiver uid -1L and receiver seat -1. GameMsg is built
     * with positional arguments, several of the same type, so a change to its parameter order
     * would still compile but misplace fields.
     */
    private fun handleChatMsg(data: CMD_7004_BTChatMsg) {
        val msg = GameMsg(
            data.sender.uid,
            data.sender.seat,
            data.receiver?.uid ?: -1L,
            data.receiver?.seat ?: -1,
            data.content,
            data.msgType,
            data.chatType,
            data.bubbleId,
            data.timeMs,
            data.extra
        )
        dispatchGameMsg(msg)
    }

    private fun dispatchGameMsg(data: GameMsg) {
        // Sets flags to 1 only on messages from another user whose sender uid
        // gameInfo.isFirstSeatUser accepts. Own messages and all others keep the flags set at
        // construction.
        if (!data.isSentByMe && presenter.gameInfo.isFirstSeatUser(data.senderUid)) {
            data.flags = 1
        }
        // The flag is set before addGameMsg, so the message handed over already carries it.
        presenter.addGameMsg(data)
    }
}
