/*
 * Runs the night state in which the WolfBeauty player picks one living seat, other than their own,
 * to enchant. onTrigger sets the night theme and shows an audience view, a dead-player view or the
 * living-player view. For a living WolfBeauty, showAliveUIActionByRole marks the eligible seats
 * and wires the give-up button, and initGameActionListener attaches seat click handlers that call
 * sendAction. The presenter's wolfBeautyRecord is the shared state across these steps. A record
 * for the current turn blocks a second choice, and a record from the previous turn removes that
 * target from the eligible seats. When the server replies, sendAction shows the result, marks the
 * seat and replaces this turn's enchant vote record. onStop, onActionTimeOut and
 * showGameActionFinish all refresh the seats and restore the normal click listeners.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl

import android.util.Log
import android.view.View

import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.GameHandlerAnnotation
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1065_WolfBeautyEnchant
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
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
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWolf
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 狼美人魅惑玩家
 */
@GameHandlerAnnotation
class GameStateHandler144(val ra: GameRoomActivity, val rp: GameRoomPresenter) : BaseGameStateHandler(ra, rp) {
    /**
     * Holds the pending 5-second timer that moves the panel to the wait view; it is disposed
     * before each restart and in onStop.
     */
    private var resultDisposable: Disposable? = null

    override fun gameTime(): GameTime {
        return GameTime.Night
    }

    /**
     * Stores the turn in which an enchant was sent and its target uid; both default to 0.
     */
    data class WolfBeautyRecord(var turn: Int = 0, var targetUid: Long = 0)

    /**
     * On timeout the stack is logged, the seat selection ends, and only the WolfBeauty player is
     * moved to the wait view.
     */
    override fun onActionTimeOut() {
        WSLogUtil.recordLog("charm", 10001, "onActionTimeOut:" + Log.getStackTraceString(Throwable()))
        super.onActionTimeOut()
        grp.updateSeatStates()
        grp.restoreSeatClickListeners()
        if (grp.isWolfBeautyRole) {
            CenterUIHelperWolf.showWolfBeautyWait(grp.gameCenterBinding.layoutActionWolfbeauty)
        }
    }

    override fun onTrigger(cmdState: CMD_2003_GameState?, oldState: GameState?, newState: GameState?) {
        super.onTrigger(cmdState, oldState, newState)
        val roomBinding = gra.binding
        CenterUIHelperTimer.setNightRoomTheme(roomBinding.layoutBg, roomBinding)

        if (grp.isAudience) {
            //显示观众的UI
            CenterUIHelper.showAudience(grp.gameCenterBinding)
            CenterUIHelperAudience.showOtherDoing(
                grp.gameCenterBinding.layoutActionAudience,
                ResUtil.getString(R.string.game_werewolf)
            )
            return
        }

        //如果是死亡状态显示死亡
        if (grp.isSelfDead) {
            showDeadUIActionByRole()
        } else {
            showAliveUIActionByRole()
            // Click handlers are attached only after showAliveUIActionByRole has drawn the seat
            // markers and applied the same eligibility rules.
            if (grp.isWolfBeautyRole) {
                initGameActionListener()
            }
        }
    }

    /**
     * Ends the state by restoring the day theme, hiding the center layouts, cancelling the timer
     * and refreshing the seats.
     */
    override fun onStop(oldState: GameState?, newState: GameState?) {
        super.onStop(oldState, newState)
        val roomBinding = gra.binding
        CenterUIHelperTimer.setDayRoomTheme(roomBinding.layoutBg, roomBinding)

        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding)

        FreeUtil.dispose(resultDisposable)
        resultDisposable = null

        grp.updateSeatStates()
        grp.restoreSeatClickListeners()
    }

    //显示活着的创建
    private fun showAliveUIActionByRole() {

        gra.binding.layoutBottom.btnSpeak.forbidSpeak()

        //find role
        val myRole = grp.myRole
        if (myRole == GameRole.WolfBeauty) {
            //显示狼美人的UI
            CenterUIHelper.showWolfBeauty(grp.gameCenterBinding)
            CenterUIHelperWolf.showWolfBeautyAction(grp.gameCenterBinding.layoutActionWolfbeauty)

            // Each step of the selection writes a numbered marker with a stack trace under the
            // "charm" tag and code 10001.
            WSLogUtil.recordLog("charm", 10001, "1:" + Log.getStackTraceString(Throwable()))

            //如果今天晚上已经发过动作就不要处理了
            if (grp.wolfBeautyRecord != null && grp.wolfBeautyRecord.turn == grp.gameStateCmd.turn) {

                WSLogUtil.recordLog("charm", 10001, "2:" + Log.getStackTraceString(Throwable()))
                return
            }

            val mySeat = grp.selfSeatIndex
            WSLogUtil.recordLog("charm", 10001, "3:" + Log.getStackTraceString(Throwable()))
            for (i in grp.activeSeatBindings.indices) {
                WSLogUtil.recordLog("charm", 10001, "4:" + Log.getStackTraceString(Throwable()))
                val uid = grp.getUidBySeat(i)
                // A seat is eligible when it is not the player's own, is alive, and was not the
                // target recorded in the previous turn; e.g. with a record of turn 2 targeting uid
                // 55, uid 55 is excluded in turn 3 and eligible again in turn 4.
                if (i != mySeat && grp.isSeatAlive(i)) {
                    //只能对非上一次技能的人发的动作
                    if (grp.wolfBeautyRecord == null || grp.wolfBeautyRecord.turn != cmd2003GameState
                            .turn - 1 || grp.wolfBeautyRecord.targetUid != uid
                    ) {
                        //设置UI显示
                        UIHelperSeat.showSeatAction(grp.activeSeatBindings[i], GameAction.Enchant)
                        WSLogUtil.recordLog(
                            "charm",
                            10001,
                            "for~zhanshi:" + Log.getStackTraceString(Throwable())
                        )
                        // Skips the hide call below, so each seat is either marked or hidden,
                        // never both.
                        continue
                    }
                }
                // Reached by the player's own seat, dead seats and the previous turn's target.
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[i])
                WSLogUtil.recordLog("charm", 10001, "for~yincang:" + Log.getStackTraceString(Throwable()))
            }

            //放弃发动技能
            grp.gameCenterBinding.layoutActionWolfbeauty.tvGiveUp.setOnClickListener { v ->
                //设置UI显示
                CenterUIHelperWolf.showWolfBeautyChoose(grp.gameCenterBinding.layoutActionWolfbeauty)
                //发送消息
                val out = CmdGenerator.sendTargetRid(-1, grp.roomId)
                // Giving up sends a target of -1 without waiting for a reply and without setting
                // wolfBeautyRecord.
                SocketInstance.getInstance().sendCommand(out)
                //显示消失提示
                showResultDismissTimer()
                //还原座位点击
                showGameActionFinish()
            }
        } else {
            CenterUIHelper.showCitizen(grp.gameCenterBinding)
            CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
        }
    }


    //显示死的Action
    private fun showDeadUIActionByRole() {
        CenterUIHelper.showCitizen(grp.gameCenterBinding)
        CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
    }

    private fun initGameActionListener() {
        val mySeat = grp.selfSeatIndex
        //狼人
        if (grp.isWolfBeautyRole) {
            //如果今天晚上已经发过动作
            if (grp.wolfBeautyRecord != null && grp.wolfBeautyRecord.turn == grp.gameStateCmd.turn) {
                return
            }

            for (i in grp.activeSeatBindings.indices) {
                val uid = grp.getUidBySeat(i)
                if (i != mySeat && grp.isSeatAlive(i)) {
                    //只能对非上一次技能的人发的动作
                    if (grp.wolfBeautyRecord == null || grp.wolfBeautyRecord.turn != cmd2003GameState
                            .turn - 1 || grp.wolfBeautyRecord.targetUid != uid
                    ) {
                        // Each eligible seat gets its own listener; it looks up the player by i +
                        // 1 while the binding is indexed by i, e.g. binding 0 asks for seat 1.
                        val onSeatUserClickLister = View.OnClickListener { v ->
                            val player = grp.getPlayerBySeat(i + 1)
                            if (player != null) {
                                sendAction(player)
                            }
                        }
                        // The listener is stored in the avatar's tag under view_tag_click_listener
                        // and is also set directly.
                        grp.activeSeatBindings[i].avatarView.setTag(
                            R.id.view_tag_click_listener,
                            onSeatUserClickLister
                        )
                        grp.activeSeatBindings[i].avatarView.setOnClickListener(onSeatUserClickLister)
                    }
                }
            }
        }
    }

    private fun sendAction(player: Player) {
        if (grp.isWolfBeautyRole) {
            // The record is written before the request goes out, so the same-turn checks treat
            // this turn as used whatever the reply is.
            grp.wolfBeautyRecord = WolfBeautyRecord(cmd2003GameState.turn, player.uid)

            val out = CmdGenerator.sendTargetRid(player.uid, grp.roomId)
            SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME", object :
                    CmdListener<CMD_1065_WolfBeautyEnchant> {
                override fun onCommand(cmdIn: CommandIn?, cmd1065WolfBeautyEnchant: CMD_1065_WolfBeautyEnchant?, error: CmdInError?): Boolean {
                    // On an error a toast is shown and no result UI is drawn; the record set above
                    // remains.
                    if (error != null) {
                        ToastUtil.show2(error.errStr)
                        return true
                    }
                    // seat indexes activeSeatBindings. name is getSeatOfUid's result, which the
                    // result layout and record text display.
                    val seat = grp.getSeatIndexOfUid(player.uid)
                    val name = grp.getSeatOfUid(player.uid)
                    val avatarUrl = grp.getAvatarUrl(player.uid)
                    CenterUIHelperWolf.showWolfBeautyEnchant(
                        grp.gameCenterBinding.layoutActionWolfbeauty,
                        name,
                        avatarUrl
                    )
                    //设置魅惑UI
                    UIHelperSeat.showEnchanted(grp.activeSeatBindings[seat])
                    //显示结束的action
                    showGameActionFinish()
                    //清除记录，保存结果
                    CollectionUtil.removeMatch(
                        grp.voteRecords,
                        VoteRecord.RecordTypeEnum.WolfBeautyEnchant
                    ) { voteRecord, rte ->
                        if (voteRecord.recordType == rte && voteRecord.day == cmd2003GameState.turn) 0 else 1
                    }

                    // The new record has an empty vote map, this turn as its day and the night as
                    // its time; the title and target name are built from string resources.
                    val record = VoteRecord()
                    record.votesByTarget = VoteResultHelper.newVoteMap()
                    record.recordType = VoteRecord.RecordTypeEnum.WolfBeautyEnchant
                    record.day = cmd2003GameState.turn
                    record.time = gameTime()
                    record.title = ResUtil.getFormattedString(
                        R.string.game_record_enchantpost,
                        UIHelperTimer.getTurnName(cmd2003GameState.turn),
                        record.time.name
                    )
                    record.targetName = ResUtil.getFormattedString(R.string.game_record_enchant, name)
                    grp.voteRecords.add(record)
                    //显示结束提示
                    showResultDismissTimer()

                    // Returns true on both the error path and the success path.
                    return true
                }
            })

        } else {
            // Reached only when the player is not the WolfBeauty role; nothing is sent.
            WSLogUtil.logInfoTagged(
                "GameStateHandler144", "sendAction fail!"
            )
        }
    }

    /**
     * Ends the seat selection by refreshing seat states and putting back the normal click
     * listeners.
     */
    private fun showGameActionFinish() {
        grp.updateSeatStates()
        grp.restoreSeatClickListeners()
    }

    /**
     * 显示结果提示
     */
    private fun showResultDismissTimer() {
        FreeUtil.dispose(resultDisposable)

        // After 5 seconds, on the main thread, the WolfBeauty panel switches to the wait view; the
        // emitted value is ignored.
        resultDisposable =
            Observable
                .timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    //显示等待提示UI
                    CenterUIHelperWolf.showWolfBeautyWait(grp.gameCenterBinding.layoutActionWolfbeauty)
                }
    }
}
