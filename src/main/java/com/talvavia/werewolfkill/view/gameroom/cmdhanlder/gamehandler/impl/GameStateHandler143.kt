/*
 * Drives the client side of a night game state whose sound is the werewolf background music.
 * onTrigger switches the room to the night theme and then sends the viewer down one of three
 * paths: audience, dead player or living player. A living player whose role is Gargoyle is shown
 * the role of the player they targeted, after which a timer switches the panel to a waiting view.
 * Every other player sees the citizen waiting view. onStop restores the day theme, hides the
 * center layouts and cancels the timer so that its callback cannot run after the state has ended.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl

import android.view.View
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.GameHandlerAnnotation
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler
import com.talvavia.werewolfkill.view.gameroom.model.GameTime
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperCitizen
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperProphet
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

@GameHandlerAnnotation
class GameStateHandler143(val ra: GameRoomActivity, val rp: GameRoomPresenter) : BaseGameStateHandler(ra, rp) {
    /**
     * Holds the pending result-dismiss timer; it is disposed before each restart and in onStop.
     */
    private var resultDisposable: Disposable? = null

    private fun showAliveUIActionByRole() {
        gra.binding.layoutBottom.btnSpeak.forbidSpeak()
        //find role
        val myRole = grp.myRole
        // Only the Gargoyle role gets a result panel; every other living role falls through to the
        // citizen waiting view.
        if (myRole == GameRole.Gargoyle) {
            //查找action
            val action = CollectionUtil.findFirst(
                cmd2003GameState.action_list
            ) { action -> action.action_type == ActionType.Gargoyle.server_value }
            // Stays 0 when there is neither a Gargoyle action nor a record for this turn; if
            // getStatePlayer then finds no player, nothing is shown.
            var targetUid: Long = 0
            // A Gargoyle entry in the server's action_list takes priority; the presenter's
            // gargoyleRecord is used only when its turn equals the current state's turn, e.g.
            // record turn 3 with state turn 3 gives its targetUid, while record turn 2 keeps 0.
            if (action == null) {
                targetUid =
                    if (grp.gargoyleRecord != null && grp.gargoyleRecord?.turn == cmd2003GameState.turn)
                        grp.gargoyleRecord.targetUid
                    else
                        targetUid
            } else {
                targetUid = action.target
            }

            //找到对应的玩家
            val player = grp.getStatePlayer(targetUid)
            if (player != null) {
                //获取玩家的座位和头像
                val seat = grp.getSeatOfUid(targetUid)
                val avatarUrl = grp.getAvatarUrl(targetUid)
                //获取他的身份
                val role = GameRole.find(player.role)
                // The sound depends only on GameRole.isGood of the target's role, not on which
                // role it is.
                if (role.isGood) {
                    AudioPlayerInst.getInstance().playSeerFindGood()
                } else {
                    AudioPlayerInst.getInstance().playSeerFindWerewolf()
                }
                //显示为Action中的Prophet
                CenterUIHelper.showProphet(grp.gameCenterBinding)
                CenterUIHelperProphet.showProphetRoleResult(
                    grp.gameCenterBinding.layoutActionProphet,
                    seat,
                    avatarUrl,
                    role
                )
                //定时关闭
                showResultDismissTimer()
            }
        } else {
            CenterUIHelper.showCitizen(grp.gameCenterBinding)
            CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
        }
    }

    /**
     * A dead player gets the same waiting view as a living player who is not a Gargoyle.
     */
    private fun showDeadUIActionByRole() {
        CenterUIHelper.showCitizen(grp.gameCenterBinding)
        CenterUIHelperCitizen.showOtherDoingAlt(grp.gameCenterBinding.layoutActionCitizen)
    }

    /**
     * Disposing the previous subscription first means that repeated calls leave only one pending
     * switch.
     */
    private fun showResultDismissTimer() {
        FreeUtil.dispose(resultDisposable)

        // After 5 seconds, on the main thread, the result panel is replaced by the waiting view;
        // the emitted value is ignored.
        resultDisposable = Observable
            .timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { aLong ->
                CenterUIHelperProphet.showOtherPlayerDoing(grp.gameCenterBinding.layoutActionProphet)
            }
    }

    override fun gameTime(): GameTime {
        return GameTime.Night
    }

    /**
     * Reverses onTrigger: day theme, no pending actions, hidden center layouts and wolf kill
     * counters, then the seats are refreshed.
     */
    override fun onStop(oldState: GameState?, newState: GameState?) {
        super.onStop(oldState, newState)
        val roomBinding = gra.binding
        CenterUIHelperTimer.setDayRoomTheme(roomBinding.layoutBg, roomBinding)
        //清除pendingActions
        grp.pendingActions.clear()
        //隐藏View
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding)

        //隐藏seat UI
        for (seatBinding in grp.activeSeatBindings) {
            seatBinding.wolfKillNumView.visibility = View.GONE
        }
        //取消定时任务
        FreeUtil.dispose(resultDisposable)
        // Cleared so that a later dispose call has nothing stale to act on.
        resultDisposable = null

        // Refreshes seat states before the click listeners are restored.
        grp.updateSeatStates()
        grp.restoreSeatClickListeners()
    }

    override fun onTrigger(cmdState: CMD_2003_GameState?, oldState: GameState?, newState: GameState?) {
        super.onTrigger(cmdState, oldState, newState)
        val roomBinding = gra.binding
        CenterUIHelperTimer.setNightRoomTheme(roomBinding.layoutBg, roomBinding)

        // Audience members return early and so never reach the dead or alive role UI below.
        if (grp.isAudience) {
            //播放狼人出现的音效
            AudioPlayerInst.getInstance().playWerewolfBgm()
            //显示观众的UI
            CenterUIHelper.showAudience(grp.gameCenterBinding)
            CenterUIHelperAudience.showOtherDoing(
                grp.gameCenterBinding.layoutActionAudience,
                ResUtil.getString(R.string.game_werewolf)
            )
            return
        }
        // Players hear the same music as the audience, whether they are dead or alive.
        AudioPlayerInst.getInstance().playWerewolfBgm()
        //普通玩家是否死亡
        if (grp.isSelfDead()) {
            showDeadUIActionByRole()
        } else {
            showAliveUIActionByRole()
        }
    }
}
