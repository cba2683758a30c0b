/*
 * Holds a client-side snapshot of an Avalon game. fromCmd copies a CMD_6500 server message into
 * the shared GameCommonInfo fields and the Avalon-specific ones. The query methods then answer
 * uid, role and tag questions by scanning playerList. Each lookup is a linear search that returns
 * the first match, so results depend on playerList having been filled first.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6500_AvalonGameInfo
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonTag
import com.talvavia.werewolfkill.view.game_common.model.GameCommonInfo

@AntiProGuard
class AvalonGameInfo : GameCommonInfo() {
    var turn = 0
    var server_timestamp: Long = 0 // 系统时间
    var state_deadline: Long = 0 // state 阶段剩余时间，倒计时
    var start_timestamp: Long = 0 // 游戏开始时间戳
    var knowMsg: String = ""
    var playerList: List<Player> = ArrayList()
    var taskResult: List<Boolean> = ArrayList()
    var speakInfo: GameSpeakInfo? = null
    var teamUpInfo: GameTeamUpInfo? = null
    var voteInfo: GameVoteInfo? = null
    var resultInfo: GameResultInfo? = null
    var assassinateInfo: AssassinateInfo? = null
    var goddessInspectedUidList: List<Long> = ArrayList()

    /**
     * 是否可做任务
     */
    fun canDoTask(uid:Long): Boolean {
        // The == true comparison turns a missing player or a null tag list into false. isGoddess
        // and isTeamCaption follow the same pattern.
        return findPlayerByUid(uid)?.tags?.contains(AvalonTag.Player.tagValue) == true
    }

    fun findPlayerByUid(uid: Long): Player? {
        // Returns the first player with this uid, or null when none matches; findPlayerBySeat
        // works the same way on seat.
        return playerList.find { it.uid == uid }
    }

    fun findPlayerBySeat(seat: Int): Player? {
        return playerList.find { it.seat == seat }
    }

    fun getAssassinationUid() : Long {
        // Returns 0 when no player in the list has the Assassin role value, so callers must treat
        // 0 as "no assassin" rather than as a real uid.
        return playerList.find { it.role == AvalonRole.Assassin.roleValue }?.uid ?: 0
    }

    fun isGoddess(uid: Long): Boolean {
        return findPlayerByUid(uid)?.tags?.contains(AvalonTag.Goddess.tagValue) == true
    }

    fun isTeamCaption(uid: Long): Boolean {
        return findPlayerByUid(uid)?.tags?.contains(AvalonTag.Captain.tagValue) == true
    }

    /**
     * 获取湖中仙女的UID
     */
    fun getGoddessUid() : Long {
        // Yields 0L when no player carries the Goddess tag; if several do, the first in list order
        // wins. getTeamCaptionUid behaves the same for the Captain tag.
        return playerList.find { it.tags.contains(AvalonTag.Goddess.tagValue) }?.uid ?: 0L
    }

    /**
     * 获取队长UID
     */
    fun getTeamCaptionUid() : Long {
        return playerList.find { it.tags.contains(AvalonTag.Captain.tagValue) }?.uid ?: 0L
    }

    companion object {
        fun fromCmd(gameInfo: CMD_6500_AvalonGameInfo): AvalonGameInfo {
            val avalonGameInfo = AvalonGameInfo()
            avalonGameInfo.rid = gameInfo.rid
            avalonGameInfo.roomName = gameInfo.roomName
            avalonGameInfo.roomUserNum = gameInfo.roomUserNum
            avalonGameInfo.gameType = gameInfo.game_type
            avalonGameInfo.gameStatus = gameInfo.state
            avalonGameInfo.server_timestamp = gameInfo.server_timestamp
            avalonGameInfo.state_deadline = gameInfo.state_deadline
            avalonGameInfo.start_timestamp = gameInfo.start_timestamp
            avalonGameInfo.turn = gameInfo.turn
            // The nullable server fields known_msg, task_result and goddess_inspected_uid_list are
            // replaced by empty defaults, so later reads need no null checks; player_list is
            // assigned as received.
            avalonGameInfo.knowMsg = gameInfo.known_msg ?: ""
            avalonGameInfo.playerList = gameInfo.player_list
            avalonGameInfo.taskResult = gameInfo.task_result ?: ArrayList()
            avalonGameInfo.speakInfo = gameInfo.speak_info
            avalonGameInfo.teamUpInfo = gameInfo.team_up_vote_info
            avalonGameInfo.resultInfo = gameInfo.result_info
            avalonGameInfo.assassinateInfo = gameInfo.assassinate_info
            avalonGameInfo.voteInfo = gameInfo.vote_info
            avalonGameInfo.goddessInspectedUidList = gameInfo.goddess_inspected_uid_list ?: ArrayList()
            return avalonGameInfo
        }
    }
}
