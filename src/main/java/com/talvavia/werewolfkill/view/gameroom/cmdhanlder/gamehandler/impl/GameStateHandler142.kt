/*
 * Runs a night game state in which a Gargoyle picks a living, unrevealed seat to check and a
 * GraveKeeper is shown whether a dead player was good or a wolf. onTrigger switches to the night
 * theme, resets seats and picks the centre panel by audience, dead or alive status and role. For a
 * Gargoyle it attaches seat click listeners that send a check request. The reply reveals the role
 * on that seat and adds a VoteRecord to the shared vote history. A per-turn record held on the
 * presenter stops a second check in the same turn, and onStop restores the day theme, seat state
 * and listeners.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl

import android.view.View
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.GameHandlerAnnotation
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.GlobalConfig
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1064_GargoyleCheckResult
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler
import com.talvavia.werewolfkill.view.gameroom.model.GameAction
import com.talvavia.werewolfkill.view.gameroom.model.GameTime
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperCitizen
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperProphet
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Handler for one night game state; most state it reads and writes (records, revealed seats, seat
 * bindings, vote history) lives on the presenter, so it survives between handler calls.
 */
@GameHandlerAnnotation
class GameStateHandler142(
        val ra: GameRoomActivity,
        val rp: GameRoomPresenter
) : BaseGameStateHandler(ra, rp) {


    /**
     * Stores the turn and uid of the GraveKeeper's result, so a turn's result can be told apart
     * from an earlier one.
     */
    data class GraveKeeperRecord(var turn: Int = 0, var targetUid: Long = 0L) {

    }

    /**
     * Stores the turn and uid of the Gargoyle's check; a record whose turn equals the current turn
     * means this turn's check is already used.
     */
    data class GargoyleRecord(var turn: Int = 0, var targetUid: Long = 0L) {

    }

    /**
     * Pending five-second dismissal of the GraveKeeper result; it is kept so it can be disposed
     * when re-armed or when the state stops.
     */
    private var resultDisposable: Disposable? = null

    /**
     * Night is also written into each vote record's time field and title.
     */
    override fun gameTime(): GameTime {
        return GameTime.Night
    }

    /**
     * 初始化游戏行为点击相关
     */
    private fun initGameActionListener() {
        // Only Gargoyle seats become clickable; a GraveKeeper reaching this call gets no
        // listeners.
        val selfSeatIndex = grp.selfSeatIndex
        if (grp.isGargoyleRole()) {
            for (i in grp.activeSeatBindings.indices) {
                // No listeners are attached when a check is already recorded for this turn, for
                // example when the state is triggered again after a check.
                if (grp.gargoyleRecord == null || grp.gargoyleRecord!!.turn != grp.gameStateCmd.turn) {
                    // The player's own seat, dead seats and seats whose role is already revealed
                    // are never clickable.
                    if (i != selfSeatIndex && grp.isSeatAlive(i) && !grp.isSeatRevealed(i)) {
                        // Copy the loop index so each listener keeps its own seat.
                        val seatIndex = i
                        val listener = View.OnClickListener {
                            // Seat bindings are 0-based but getPlayerBySeat takes a 1-based seat,
                            // so index 0 looks up seat 1.
                            val player = grp.getPlayerBySeat(seatIndex + 1)
                            if (player != null) {
                                sendAction(player)
                            }
                        }
                        // The listener is kept in the view tag under myTag_key_seat_click and also
                        // set as the click handler.
                        grp.activeSeatBindings[i].avatarView.setTag(R.id.myTag_key_seat_click, listener)
                        grp.activeSeatBindings[i].avatarView.setOnClickListener(listener)
                    }
                }
            }
        }
    }

    /**
     * 发送石像鬼查验行为
     *
     * @param targetPlayer 查验目标
     */
    private fun sendAction(targetPlayer: com.talvavia.werewolfkill.socket.cmd.bean.model.Player) {
        if (grp.isGargoyleRole()) {
            // Repeated taps in the same turn return here, so at most one request is sent per turn.
            if (grp.gargoyleRecord != null && grp.gargoyleRecord!!.turn == cmd2003GameState.turn) return
            val myUid = UserInfoProvider.getInstance().getUid()
            // The record is written before the request goes out, so taps while a reply is pending
            // are ignored, and the check stays used even if the reply is an error.
            grp.gargoyleRecord = GargoyleRecord(cmd2003GameState.turn, targetPlayer.uid)
            val out: CommandOut = CmdGenerator.sendCheckUidRid(myUid, targetPlayer.uid, grp.roomId)
            SocketInstance.getInstance().send(out, "REQUEST_TAG_GAME", object : CmdListener<CMD_1064_GargoyleCheckResult> {

                override fun onCommand(commandIn: CommandIn?, cmdIn: CMD_1064_GargoyleCheckResult?, error: CmdInError?): Boolean {
                    // On an error only a toast is shown; no seat is revealed and no vote record is
                    // added.
                    if (error != null) {
                        ToastUtil.show2(error.errStr)
                        return true
                    }

                    if (cmdIn != null) {
                        // The role code from the reply becomes a GameRole for the seat flag and
                        // the record text.
                        val role = GameRole.find(cmdIn.role)
                        val checkTargetIndex = grp.getSeatIndexOfUid(targetPlayer.uid)
                        val checkTargetSeat = grp.getSeatOfUid(targetPlayer.uid)
                        // revealedSeats is keyed by the 0-based seat index, while checkTargetSeat is
                        // the seat shown to the player.
                        grp.revealedSeats.put(checkTargetIndex, role)
                        UIHelperSeat.showRoleFlag(grp.activeSeatBindings[checkTargetIndex], role)
                        // Refreshes seat states and click listeners once the new reveal is stored,
                        // so the seat UI takes in the revealed seat.
                        showGameActionFinish()

                        // Records of the Gargoyle check type from this turn are matched by the
                        // comparator before the new record is appended to the history.
                        CollectionUtil.removeMatch(grp.voteRecords, VoteRecord.RecordTypeEnum.GargoyleCheck) { voteRecord, recordType ->
                            if (voteRecord.recordType == recordType && voteRecord.day == cmd2003GameState.turn) {
                                return@removeMatch 0
                            }
                            return@removeMatch 1
                        }
                        val voteRecord = VoteRecord().apply {
                            this.votesByTarget = VoteResultHelper.newVoteMap()
                            this.recordType = VoteRecord.RecordTypeEnum.GargoyleCheck
                            this.day = cmd2003GameState.turn
                            this.time = gameTime()
                            this.title = ResUtil.getFormattedString(R.string.vote_record_text_title_nighttime, UIHelperTimer.getTurnName(cmd2003GameState.turn), this.time.name)
                            // The record text uses the displayed seat number, not the 0-based
                            // index, together with the exact role name.
                            this.targetName = ResUtil.getFormattedString(R.string.vote_record_text_result_check, checkTargetSeat, role.role_name)
                        }
                        grp.voteRecords.add(voteRecord)
                    }
                    return true
                }
            })
        } else {
            WSLogUtil.logInfoTagged("GameStateHandler142", "sendAction fail!")
        }
    }

    /**
     * 显示 Alive Player 相应身份的UI操作
     */
    private fun showAliveUIActionByRole() {
        // Resets the speak button before the role-specific panel is shown.
        gra.binding.layoutBottom.btnSpeak.resetState()
        when (grp.myRole) {
            GameRole.GraveKeeper -> {
                // With no death info the GraveKeeper sees the neutral citizen panel; turn 1 uses
                // the Alt variant, later turns the normal one.
                if (cmd2003GameState.dead_infos == null || cmd2003GameState.dead_infos.isEmpty()) {
                    CenterUIHelper.showCitizen(grp.gameCenterBinding)
                    if (cmd2003GameState.turn == 1) {
                        CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
                    } else {
                        CenterUIHelperCitizen.showOtherDoing(grp.gameCenterBinding.layoutActionCitizen)
                    }
                    return
                }
                // Only the first death whose dead_reason is 4 and whose uid is valid is used;
                // other deaths are ignored.
                val deadInfo = cmd2003GameState.dead_infos.firstOrNull { it.dead_reason == 4 && it.dead_uid != GlobalConfig.invalidUid }

                if (deadInfo != null) {
                    // If that uid has no player in the game state, nothing is shown or recorded
                    // and the centre panel is left unchanged.
                    grp.getStatePlayer(deadInfo.dead_uid)?.let {
                        val role = GameRole.find(it.role)
                        val seat = grp.getSeatOfUid(it.uid)
                        val avatarUrl = grp.getAvatarUrl(it.uid)

                        // The result only says good or wolf, using the prophet panel and its
                        // matching sound, never the exact role.
                        if (role.isGood()) {
                            AudioPlayerInst.getInstance().playSeerFindGood()
                            CenterUIHelper.showProphet(grp.gameCenterBinding)
                            CenterUIHelperProphet.showProphetGoodResult(grp.gameCenterBinding.layoutActionProphet, seat, avatarUrl)
                        } else {
                            AudioPlayerInst.getInstance().playSeerFindWerewolf()
                            CenterUIHelper.showProphet(grp.gameCenterBinding)
                            CenterUIHelperProphet.showProphetWolfResult(grp.gameCenterBinding.layoutActionProphet, seat, avatarUrl)
                        }

                        // After five seconds the result is replaced by the other-players-doing
                        // panel.
                        showResultDismissTimer()
                        grp.graveKeeperRecord = GraveKeeperRecord(cmd2003GameState.turn, it.uid)

                        // Replaces any GraveKeeper record for this turn the same way as the
                        // Gargoyle path, so a second trigger in one turn does not pile up records.
                        CollectionUtil.removeMatch(grp.voteRecords, VoteRecord.RecordTypeEnum.GraveKeeperCheck) { voteRecord, recordType ->
                            if (voteRecord.recordType == recordType && voteRecord.day == cmd2003GameState.turn) {
                                return@removeMatch 0
                            }
                            return@removeMatch 1
                        }
                        val voteRecord = VoteRecord().apply {
                            this.votesByTarget = VoteResultHelper.newVoteMap()
                            this.recordType = VoteRecord.RecordTypeEnum.GraveKeeperCheck
                            this.day = cmd2003GameState.turn
                            this.time = gameTime()
                            this.title = ResUtil.getFormattedString(R.string.vote_record_text_title_nighttime, UIHelperTimer.getTurnName(cmd2003GameState.turn), this.time.name)
                            // The record text states only the Good or Wolf name, in line with what
                            // the panel showed.
                            this.targetName = ResUtil.getFormattedString(R.string.vote_record_text_result_gravekeeper, seat, if (role.isGood()) GameRole.Good.role_name else GameRole.Wolf.role_name)
                        }
                        grp.voteRecords.add(voteRecord)
                    }
                } else {
                    CenterUIHelper.showCitizen(grp.gameCenterBinding)
                    if (cmd2003GameState.turn == 1) {
                        CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
                    } else {
                        CenterUIHelperCitizen.showOtherDoing(grp.gameCenterBinding.layoutActionCitizen)
                    }
                }
            }
            GameRole.Gargoyle -> {
                // The prophet panel is shown first, so a Gargoyle who already checked this turn
                // still sees it without seat markers.
                CenterUIHelper.showProphet(grp.gameCenterBinding)
                CenterUIHelperProphet.showProphetAction(grp.gameCenterBinding.layoutActionProphet)

                if (grp.gargoyleRecord != null && grp.gargoyleRecord!!.turn == grp.gameStateCmd.turn) return

                val selfSeatIndex = grp.selfSeatIndex
                // Tracks whether any seat could be marked; if none qualifies, the choice view is
                // shown with true instead.
                var hasShowCanKillPlayer = false
                for (seatIndex in grp.activeSeatBindings.indices) {
                    // Same eligibility rule as the click listeners: not self, alive and not
                    // revealed; every other seat has its marker hidden.
                    if (seatIndex != selfSeatIndex && grp.isSeatAlive(seatIndex) && !grp.isSeatRevealed(seatIndex)) {
                        UIHelperSeat.showSeatAction(grp.activeSeatBindings[seatIndex], GameAction.Prophet)
                        hasShowCanKillPlayer = true
                    } else {
                        UIHelperSeat.hideSeatAction(grp.activeSeatBindings[seatIndex])
                    }
                }
                if (!hasShowCanKillPlayer) {
                    CenterUIHelperProphet.showProphetChoice(grp.gameCenterBinding.layoutActionProphet, true)
                }
            }
            else -> {
                // Every other living role just waits, always using the Alt variant whatever the
                // turn.
                CenterUIHelper.showCitizen(grp.gameCenterBinding)
                CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
            }
        }
    }

    /**
     * 显示 Dead Player 的UI操作
     */
    private fun showDeadUIActionByRole() {
        // Dead players see the same waiting panel whatever their role.
        CenterUIHelper.showCitizen(grp.gameCenterBinding)
        CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
    }

    private fun showGameActionFinish() {
        grp.updateSeatStates()
        grp.restoreSeatClickListeners()
    }

    /**
     * 5秒后隐藏查验结果，显示其他玩家执行中
     */
    private fun showResultDismissTimer() {
        // Disposes any earlier timer so that only one dismissal is pending.
        FreeUtil.dispose(resultDisposable)
        // Runs on the main thread because the callback changes views.
        Observable.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            CenterUIHelperProphet.showOtherPlayerDoing(grp.gameCenterBinding.layoutActionProphet)
        }.also { disposable -> resultDisposable = disposable }
    }

    /**
     * After the base timeout handling, seats and listeners are restored so no check clicks remain.
     */
    override fun onActionTimeOut() {
        super.onActionTimeOut()
        grp.updateSeatStates()
        grp.restoreSeatClickListeners()

        // Both checking roles leave their result or action panel for the waiting view.
        if (grp.isGraveKeeperRole() || grp.isGargoyleRole()) {
            CenterUIHelperProphet.showOtherPlayerDoing(grp.gameCenterBinding.layoutActionProphet)
        }
    }

    /**
     * Tears down the night UI: sounds stop, the day theme returns and pending actions are cleared.
     */
    override fun onStop(currState: GameState?, nextState: GameState?) {
        super.onStop(currState, nextState)
        AudioPlayerInst.getInstance().stopAll()
        val uiBinding = gra.binding
        CenterUIHelperTimer.setDayRoomTheme(uiBinding.layoutBg, uiBinding)
        grp.pendingActions.clear()
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding)
        // Clears the numbers on every seat's wolf-kill view so none carry into the next state.
        grp.activeSeatBindings.forEach { binding -> binding.wolfKillNumView.clearNumbers() }
        // Disposing here stops a late timer from changing the prophet panel after the state has
        // ended; the field is then set to null.
        FreeUtil.dispose(resultDisposable)
        resultDisposable = null
        grp.updateSeatStates()
        grp.restoreSeatClickListeners()
    }

    override fun onTrigger(lastGameState: CMD_2003_GameState?, currState: GameState?, nextState: GameState?) {
        super.onTrigger(lastGameState, currState, nextState)
        val uiBinding = gra.binding
        // The night theme and seat reset come before any role panel, so each branch starts from
        // clean seats.
        CenterUIHelperTimer.setNightRoomTheme(uiBinding.layoutBg, uiBinding)
        grp.resetSeatsUi()
        // Audience members get the close-eyes sound and a running-phase message, then return
        // before any role handling.
        if (grp.isAudience()) {
            AudioPlayerInst.getInstance().playDarkCloseEyes()
            CenterUIHelper.showAudience(grp.gameCenterBinding)
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.phase_running))
            return
        }
        AudioPlayerInst.getInstance().playDarkCloseEyes()
        // Dead players only get the waiting panel and never get click listeners.
        if (grp.isSelfDead()) {
            showDeadUIActionByRole()
        } else {
            showAliveUIActionByRole()
            // Listeners are set only after the alive panel; of the two roles, only the Gargoyle
            // gets any.
            if (grp.isGraveKeeperRole() || grp.isGargoyleRole()) {
                initGameActionListener()
            }
        }
    }

}
