/*
 * Drives the bottom bar of the game room screen and the dialogs it opens. refreshPromotion sets
 * which bar buttons show from the activity's game info and the viewer's seat, then syncs the
 * deploy-role dialog. It reads roles from PartyWolfConfigProvider for party games and from
 * BTConfigProvider otherwise. onGameEnd opens a result or message dialog and closes the action
 * table, and onReset closes the result dialog. Clicks on the bar reach onClick once onStop has
 * registered this handler, and three fields keep the open dialogs so later calls can dismiss them
 * or skip making a second one.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler

import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.ui.dialog.base.BaseDialog
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo
import com.talvavia.werewolfkill.view.torvino.dialog.BloodDeployRoleDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodRoleTipsDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodRoleVerifyDialog
import com.talvavia.werewolfkill.view.torvino.dialog.TorviNoActionTableDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodTwGameResultDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodVoteRecordDialog
import com.talvavia.werewolfkill.view.gameroom.model.GameType

/**
 * 功能：角色操作处理
 */
class BloodTWUAHandlerAction(bloodTwActivity: TorviNoRoomActivity) : UAHandlerBase<TorviNoRoomActivity>(bloodTwActivity), View.OnClickListener {
    /**
     * Set by showGameEnd. onReset clears it only while it is still showing.
     */
    private var gameEndDialog: BaseDialog? = null
    private var actionTableDialog: BaseDialog?=null
    /**
     * Kept so that repeated refreshes reuse the open deploy dialog instead of stacking new ones.
     */
    private var deployRoleDialog: BloodDeployRoleDialog?=null

    override fun onStop() {
        // Registers this handler for five bottom-bar views. The branches of onClick match each
        // view by identity.
        activity!!.binding!!.bottomLayout.imgStartGame.setOnClickListener(this)
        activity!!.binding!!.bottomLayout.changeTimeLayout.setOnClickListener(this)
        activity!!.binding!!.bottomLayout.ivPlayerSkill.setOnClickListener(this)
        activity!!.binding!!.bottomLayout.tvNightActionList.setOnClickListener(this)
        activity!!.binding!!.bottomLayout.tvVoteRecord.setOnClickListener(this)
    }

    /**
     * A null end message shows no result dialog, but the action table is still closed.
     */
    override fun onGameEnd(end: CMD_7006_BTGameEnd?) {
        //游戏结束dialog
        if (end != null) {
            showGameEnd(end)
        }
        //关闭操作时间表
        if (actionTableDialog != null && actionTableDialog!!.isShowing) {
            actionTableDialog!!.dismiss()
            // The field is cleared only for a dialog that is showing. A dialog closed by other
            // means stays referenced until showActionTable replaces it.
            actionTableDialog = null
        }
    }

    override fun onReset() {
        //关闭游戏结束弹窗
        if (gameEndDialog != null && gameEndDialog!!.isShowing) {
            gameEndDialog!!.dismiss()
            gameEndDialog = null
        }
    }

    override fun refreshPromotion() {
        // With no game info, neither the bar nor the deploy dialog is touched.
        val gameInfo = activity!!.gameInfo ?: return
        //刷新开始按钮相关
        if (GameType.isPartyWolf(gameInfo.gameType)) {
            // After the start, the start button hides. The time switch is shown only to the first
            // seat, and INVISIBLE keeps its layout space for other seats. The night list shows
            // only at night for the first seat, and the vote record is shown to everyone.
            if(gameInfo.isGameStarted){
                activity!!.binding!!.bottomLayout.imgStartGame.visibility = View.GONE
                //更换时间
                activity!!.binding!!.bottomLayout.changeTimeLayout.visibility = if (gameInfo.isFirstSeatSelf) View.VISIBLE else View.INVISIBLE
                //夜晚行动列表
                activity!!.binding!!.bottomLayout.tvNightActionList.visibility = if (gameInfo.isDayTime || !gameInfo.isFirstSeatSelf) View.GONE else View.VISIBLE
                //投票记录
                activity!!.binding!!.bottomLayout.tvVoteRecord.visibility = View.VISIBLE
                // The own-role button is for seated players other than the first seat. A missing
                // seat entry falls back to role id 0. If the config has no role for the id, the
                // button keeps its previous visibility.
                if (!gameInfo.isFirstSeatSelf && gameInfo.containsSelf()) {
                    val selfInfo = gameInfo.seatInfoMap[gameInfo.findSelfSeat()]
                    var roleId = 0
                    if (selfInfo != null) {
                        roleId = selfInfo.role
                    }
                    val role = PartyWolfConfigProvider.getInstance().getConfig().getRole(roleId)
                    if (role != null) {
                        activity!!.binding!!.bottomLayout.ivPlayerSkill.showPartyWolfRole(role)
                        activity!!.binding!!.bottomLayout.ivPlayerSkill.setVisibility(View.VISIBLE)
                    }
                } else {
                    activity!!.binding!!.bottomLayout.ivPlayerSkill.setVisibility(View.GONE)
                }
            }else{
                // Before the start, only the first seat sees the start button, and every in-game
                // control is hidden.
                activity!!.binding!!.bottomLayout.imgStartGame.visibility = if (gameInfo.isFirstSeatSelf) View.VISIBLE else View.GONE
                activity!!.binding!!.bottomLayout.changeTimeLayout.visibility = View.INVISIBLE
                activity!!.binding!!.bottomLayout.ivPlayerSkill.setVisibility(View.GONE)
                activity!!.binding!!.bottomLayout.tvNightActionList.setVisibility(View.GONE)
                activity!!.binding!!.bottomLayout.tvVoteRecord.setVisibility(View.GONE)
            }
        }else{
            if(gameInfo.isGameStarted){
                activity!!.binding!!.bottomLayout.imgStartGame.visibility = View.GONE
                //更换时间
                activity!!.binding!!.bottomLayout.changeTimeLayout.visibility = if (gameInfo.isFirstSeatSelf) View.VISIBLE else View.INVISIBLE
                //夜晚行动列表
                activity!!.binding!!.bottomLayout.tvNightActionList.visibility = if (gameInfo.isDayTime || !gameInfo.isFirstSeatSelf) View.GONE else View.VISIBLE
                //投票记录
                activity!!.binding!!.bottomLayout.tvVoteRecord.visibility = View.VISIBLE
                // Same rules as the party branch, but roles come from BTConfigProvider and are
                // shown through setTorviNoRole.
                if (gameInfo.isFirstSeatSelf || !gameInfo.containsSelf()) {
                    activity!!.binding!!.bottomLayout.ivPlayerSkill.setVisibility(View.GONE)
                } else {
                    val selfInfo = gameInfo.seatInfoMap[gameInfo.findSelfSeat()]
                    var roleId = 0
                    if (selfInfo != null) {
                        roleId = selfInfo.role
                    }
                    // Same lookup as the party branch, but the config comes from BTConfigProvider.
                    // A null role leaves the button's visibility as it was.
                    val role = BTConfigProvider.getInstance().getConfig().getRole(roleId)
                    if (role != null) {
                        activity!!.binding!!.bottomLayout.ivPlayerSkill.showRole(role)
                        activity!!.binding!!.bottomLayout.ivPlayerSkill.setVisibility(View.VISIBLE)
                    }
                }
            }else{
                activity!!.binding!!.bottomLayout.imgStartGame.visibility = if (gameInfo.isFirstSeatSelf) View.VISIBLE else View.GONE
                activity!!.binding!!.bottomLayout.changeTimeLayout.visibility = View.INVISIBLE
                activity!!.binding!!.bottomLayout.ivPlayerSkill.setVisibility(View.GONE)
                activity!!.binding!!.bottomLayout.tvNightActionList.setVisibility(View.GONE)
                activity!!.binding!!.bottomLayout.tvVoteRecord.setVisibility(View.GONE)
            }
        }
        // Runs on every refresh with game info, whatever the game type or phase.
        updateDeployRoleDialog()
    }

    /**
     * 更换部署角色dialog
     */
    private fun updateDeployRoleDialog() {
        // Status 100 with the viewer in the first seat opens the dialog once. It is not
        // cancelable, so it closes only through code. Any other state closes an open one.
        if (activity!!.gameInfo.gameStatus == 100 && activity!!.gameInfo.isFirstSeatSelf) {
            if (deployRoleDialog != null && deployRoleDialog!!.isShowing) {
                return
            }
            // If creating or showing the dialog throws, the error is only printed. The field may
            // then hold a dialog that is not showing, and the next refresh replaces it.
            try {
                deployRoleDialog = BloodDeployRoleDialog(activity!!)
                deployRoleDialog!!.setCancelable(false)
                deployRoleDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // The reference is kept after dismissing. The next qualifying refresh sees it is not
        // showing and builds a fresh dialog.
        if (deployRoleDialog != null && deployRoleDialog!!.isShowing) {
            deployRoleDialog!!.dismiss()
        }
    }

    /**
     * 游戏结束
     */
    fun showGameEnd(endInfo: CMD_7006_BTGameEnd) {
        // A camp value of 1, 2 or 3 gets the result dialog built from endInfo. Any other value
        // shows endInfo.tips in a confirm-only message without a title.
        if (endInfo.winCamp == 1 || endInfo.winCamp == 2 || endInfo.winCamp == 3) {
            gameEndDialog = BloodTwGameResultDialog(activity!!, endInfo)
            gameEndDialog!!.show()
        } else {
            val config = MessageDialog.Config()
            config.showCancel = false
            config.showTitle = false
            config.confirmText = ResUtil.getString(R.string.common_confirm)
            config.confirmColor = ResUtil.getColorById(R.color.common_yellow_func_color)
            config.message = endInfo.tips
            gameEndDialog = MessageDialog(activity, config)
            gameEndDialog!!.show()
        }
    }

    /**
     * 操作表
     */
    fun showActionTable() {
        // Closes any open table first, so only one instance shows and the field tracks the newest.
        if (actionTableDialog != null && actionTableDialog!!.isShowing) {
            actionTableDialog!!.dismiss()
        }
        actionTableDialog = TorviNoActionTableDialog(activity!!)
        actionTableDialog!!.show()
    }

    /**
     * 查看角色提示
     */
    fun showRoleTips(roleId: Int) {
        // This dialog is not stored in a field, so onGameEnd and onReset never close it.
        val dialog = BloodRoleTipsDialog(activity!!, roleId)
        dialog.show()
    }

    override fun onClick(view: View?) {
        // Views are compared by reference against the activity's binding, so only the five
        // registered views do anything.
        if (view === activity!!.binding!!.bottomLayout.imgStartGame) {
            //开始游戏
            if (activity!!.gameInfo.isFirstSeatSelf) {
                // The first-seat check is repeated here, even though refreshPromotion shows the
                // button only to the first seat.
                activity!!.viewModel.startGame()
            }
        } else if (view === activity!!.binding!!.bottomLayout.changeTimeLayout) {
            //切换天黑
            StatInst.trackButtonClick("blood_room", "toggle")
            // Nothing happens if game info is null. Confirming the dialog calls nextDayOrNight on
            // the view model.
            val info = activity!!.gameInfo
            if (info != null) {
                val config = MessageDialog.Config()
                config.showCancel = true
                config.confirmText = ResUtil.getString(R.string.change)
                config.cancelText = ResUtil.getString(R.string.common_cancel)
                config.confirmColor = ResUtil.getColorById(R.color.common_yellow_func_color)
                config.showTitle = false
                // Turn 0 or daytime asks to start night turn+1. For example, turn 2 in the day
                // shows night 3. Otherwise a new-night message is used.
                if (info.turn == 0 || info.isDayTime) {
                    config.message = ResUtil.getFormattedString(R.string.blood_start_night, info.turn + 1)
                } else {
                    config.message = ResUtil.getString(R.string.blood_new_night)
                }
                config.confirmListener = OnConfirmListener { activity!!.viewModel.nextDayOrNight() }
                val dialog = MessageDialog(activity, config)
                dialog.show()
            }
        } else if (view === activity!!.binding!!.bottomLayout.ivPlayerSkill) {
            //技能详情
            val info = activity!!.gameInfo
            if (info != null) {
                // The seat is looked up for the viewer's own seat. If there is no entry, no role
                // dialog opens.
                var seatInfo: SeatInfo? = info.seatInfoMap[info.findSelfSeat()]
                val gameType = activity!!.gameInfo.gameType
                if (seatInfo != null) {
                    BloodRoleVerifyDialog(activity!!, seatInfo.role, gameType).show()
                }
            }
        } else if (view === activity!!.binding!!.bottomLayout.tvNightActionList) {
            //夜晚行动列表
            showActionTable()
            // The click is counted after the table dialog is shown.
            StatInst.trackButtonClick("blood_room", "sheet")
        } else if (view === activity!!.binding!!.bottomLayout.tvVoteRecord) {
            //投票记录
            val dialog = BloodVoteRecordDialog(activity!!)
            // A new vote record dialog is created on each click and is not tracked.
            dialog.show()
        }
    }

}
