/*
 * Opens, tracks and closes the pop-up dialogs of the Avalon room screen, and sends the player's
 * picks from them to the room's view model. Most dialogs go into a shared list when shown and
 * leave it through their own dismiss listener, so dismissAllDialogs can close whatever is still
 * open on resume or on stop. The record dialog is held in its own field instead, and the game
 * result dialog is not tracked at all. The player picker hides the seats and the role icon while
 * it is open and brings them back when it closes. Server replies to picks go to the companion
 * callbacks, which close the dialog only when the reply has no error.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.RoomInfo
import com.talvavia.werewolfkill.common.share.CommonShareData
import com.talvavia.werewolfkill.common.share.ShareDialog
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7502_AvalonGameResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.bean.AssassinateResultInfo
import com.talvavia.werewolfkill.view.avalon.bean.GoddessInspectResult
import com.talvavia.werewolfkill.view.avalon.bean.TaskResultInfo
import com.talvavia.werewolfkill.view.avalon.bean.TeamUpResultInfo
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonAssassinateResultDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonRecordDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonResultDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonRoleDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTaskChooseDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTaskResultDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTeamConfirmDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTeamUpResultDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTimeConfirmDialog
import com.talvavia.werewolfkill.view.avalon.dialog.GoddessInspectResultDialog
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonCamp
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.AvalonPlayerDialog
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity
import com.talvavia.werewolfkill.wxapi.WX_SNS

/**
 * Dialog handler for the Avalon room; every dialog is built on the owning activity, and the
 * activity's roomInfo, gameInfo and viewModel supply its data.
 */
class DialogUAHandler(vra: AvalonRoomActivity) : UAHandlerAvalon<AvalonRoomActivity>(vra) {

    /**
     * Dialogs that dismissAllDialogs must close; each show method adds its dialog here and that
     * dialog's dismiss listener removes it again.
     */
    private val dialogs: MutableList<Dialog> = ArrayList()

    /**
     * Kept apart from dialogs, so dismissAllDialogs does not close it; it is null whenever no
     * record dialog is open.
     */
    private var recordDialog: AvalonRecordDialog? = null

    override fun onStart() {

    }

    override fun refresh() {

    }

    override fun onResume() {
        super.onResume()
        // Every resume closes all tracked dialogs, so none carry over from before the activity
        // went to the background.
        dismissAllDialogs()
    }

    override fun onStop() {
        val roomInfo = activity.roomInfo
        // While a game is running, tracked dialogs stay open across onStop; they close here only
        // when there is no room info or no game is running.
        if (roomInfo == null || !roomInfo.isGaming()) {
            dismissAllDialogs()
        }
    }

    private fun clearSeatAndRoleIcon() {
        activity.findByClass(SeatUAHandlerAvalon::class.java)?.hideSeats()

        // Each ?. turns the step into a no-op when the bottom handler, its binding or the role
        // view is absent.
        activity.findByClass(BottomUAHandlerAvalon::class.java)?.getBottomBinding()?.ivRole?.visibility = View.GONE
    }

    /**
     * 展示自己的身份
     */
    fun showRoleDialog(showTime: Long) {
        // Nothing is shown when gameInfo is null, when the local player is not in the player list
        // (role falls back to Unknown), or when the role is Host.
        activity.gameInfo?.let { gameInfo ->
            val myPlayer = gameInfo.findPlayerByUid(UserInfoProvider.getInstance().uid)
            val myRole = myPlayer?.role ?: AvalonRole.Unknown.roleValue
            val exposeRequire = myRole == AvalonRole.Assassin.roleValue
            if (myRole != AvalonRole.Unknown.roleValue && myRole != AvalonRole.Host.roleValue) {
                val dialog = AvalonRoleDialog(activity, myRole, gameInfo.knowMsg, exposeRequire)
                dialog.show()
                // A negative showTime shows the dialog untracked with no auto-close, so
                // dismissAllDialogs leaves it open; otherwise the dialog is tracked and closes
                // after showTime milliseconds unless the user closed it first.
                if (showTime >= 0L) {
                    dialogs.add(dialog)
                    dialog.setOnDismissListener { di -> removeRoleDialog(dialog, di) }
                    // The delay is cast to Int; the isShowing check in dismissRoleDialogIfShowing
                    // keeps the delayed call from dismissing again a dialog that has already
                    // closed.
                    ThreadUtil.runOnMainThreadDelayed(showTime.toInt()) { dismissRoleDialogIfShowing(dialog) }
                }
            }
        }
    }

    private fun removeRoleDialog(dialog: AvalonRoleDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    private fun dismissRoleDialogIfShowing(dialog: AvalonRoleDialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * 展示任务选择弹窗
     */
    fun showTaskChooseDialog(timeoutMillis: Long) {
        // The timeout is handed unchanged to the dialog; the list entry is removed through the
        // dismiss listener however the dialog closes.
        val dialog = AvalonTaskChooseDialog(activity, timeoutMillis)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeTaskChooseDialog(dialog, di) }
        dialog.show()
    }

    private fun removeTaskChooseDialog(dialog: AvalonTaskChooseDialog, dialogInterface: DialogInterface) {
        dialogs.remove(dialog)
    }

    /**
     * 展示任务队伍的投票结果
     */
    fun showTeamUpResultDialog(teamUpResult: TeamUpResultInfo, timeoutMillis: Long) {
        // The same tracked pattern: add to the list, remove on dismiss, then show.
        val dialog = AvalonTeamUpResultDialog(activity, teamUpResult, timeoutMillis)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeTeamUpResultDialog(dialog, di) }
        dialog.show()
    }

    private fun removeTeamUpResultDialog(dialog: AvalonTeamUpResultDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    /**
     * 展示任务结果
     */
    fun showTaskResultDialog(resultInfo: TaskResultInfo) {
        val dialog = AvalonTaskResultDialog(activity, resultInfo)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeTaskResultDialog(dialog, di) }
        dialog.show()
    }

    private fun removeTaskResultDialog(dialog: AvalonTaskResultDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    /**
     * Seats are always shown again, but the role icon comes back only while the room reports a
     * running game.
     */
    private fun refreshSeatAndRole() {
        activity.findByClass(SeatUAHandlerAvalon::class.java)?.showSeats()

        activity.roomInfo?.let { roomInfo ->
            if (roomInfo.isGaming()) {
                activity.findByClass(BottomUAHandlerAvalon::class.java)?.getBottomBinding()?.ivRole?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 展示胜负结果
     */
    fun showGameResultDialog(gameResult: CMD_7502_AvalonGameResult) {
        // Not added to dialogs, so neither dismissAllDialogs nor a lifecycle event closes the
        // result dialog.
        AvalonResultDialog(activity, gameResult).show()

        // A blue win plays blue success and a red win plays the narrator clip; any other camp
        // value shows the dialog without sound.
        if (gameResult.camp == AvalonCamp.CampBlue.campValue) {
            AvalonAudioPlayerInst.playBlueSuccess()
        } else if (gameResult.camp == AvalonCamp.CampRed.campValue) {
            AvalonAudioPlayerInst.playNarrator12()
        }
    }

    /**
     * 展示刺杀申请弹窗
     */
    fun showAssassinateApplyDialog(timeoutMills: Long) {
        // All three assassination screens share one activity and are told apart by the mode
        // string; only Apply passes a timeout, and only Result passes the shot flag.
        AssassinateDialogActivity.launch(activity, "Apply", timeoutMills, false)
    }

    /**
     * 展示刺杀操作弹窗
     */
    fun showAssassinateActionDialog() {
        AssassinateDialogActivity.launch(activity, "Action", 0, false)
    }

    fun showAssassinateResultScreen(shot: Boolean) {
        AssassinateDialogActivity.launch(activity, "Result", 0, shot)
    }

    /**
     * 刺杀结果
     */
    fun showAssassinateResultDialog(resultInfo: AssassinateResultInfo) {
        val dialog = AvalonAssassinateResultDialog(activity, resultInfo)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeAssassinateResultDialog(dialog, di) }
        dialog.show()
    }

    private fun removeAssassinateResultDialog(dialog: AvalonAssassinateResultDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    /**
     * 公示
     */
    fun showRecordDialog() {
        // A second call while the record dialog is showing is ignored, so at most one record
        // dialog is open at a time.
        if (recordDialog != null && recordDialog!!.isShowing) {
            return
        }
        recordDialog = AvalonRecordDialog(activity)
        // Setting the field back to null on dismiss lets the next call build a new dialog.
        recordDialog?.setOnDismissListener { di -> clearRecordDialog(di) }
        recordDialog?.show()
    }

    private fun clearRecordDialog(di: DialogInterface) {
        recordDialog = null
    }

    /**
     * 退出确认弹窗
     */
    fun showExitConfirmDialog() {
        // Confirming ends the game for this user through endGameFromDialog; cancel is shown and
        // has no listener.
        CommonTipsDialog.Builder()
                .setDarkTheme(true)
                .setTitle(ResUtil.getString(R.string.exit_confirm))
                .setMessage(ResUtil.getString(R.string.exit_confirm_msg))
                .setCancelText(ResUtil.getString(R.string.cancel))
                .setConfirmText(ResUtil.getString(R.string.live_ruthless))
                .setMessageVisible(true)
                .setCancelVisible(true)
                .setConfirmListener { endGameFromDialog() }
                .build(activity)
                .show()
    }

    /**
     * 游戏进行过程中尝试退房间的阻拦窗
     */
    fun showExitForbidDialog() {
        // Only an acknowledge button is shown, and no confirm listener is set.
        CommonTipsDialog.Builder()
                .setDarkTheme(true)
                .setTitle(ResUtil.getString(R.string.exit_forbid_title))
                .setMessage(ResUtil.getString(R.string.blood_tower_exit_forbid_msg))
                .setConfirmText(ResUtil.getString(R.string.know))
                .setMessageVisible(true)
                .setCancelVisible(false)
                .build(activity)
                .show()
    }

    private fun endGameFromDialog() {
        // The view model is reset before the activity finishes.
        activity.viewModel.resetViewModel()
        activity.finish()
    }

    /**
     * 展示选择人Dialog
     */
    fun showChooseUserDialog(mode: Int, selCnt: Int, timeoutMillis: Long, uids: List<Long>) {
        // The room's game type falls back to AVALON_FAST when roomInfo is null.
        val gameType = activity.roomInfo?.gameType ?: GameType.AVALON_FAST.server_type_value

        // A null gameInfo gives empty lists, so the picker opens with no players and no inspected
        // uids.
        val realPlayers = activity.gameInfo?.playerList ?: ArrayList()
        val isGoddessMode = mode == AvalonCheckUserDialog.modeInspect
        val checkedPlayerList = activity.gameInfo?.goddessInspectedUidList ?: ArrayList()
        val players: MutableList<Player> = ArrayList()
        for (player in realPlayers) {
            // Team build and team vote list every player; inspect mode drops players already
            // inspected; assassinate mode drops red-camp roles; any other mode lists all. For
            // example, in assassinate mode a red-camp player is left out and a blue one is kept.
            if (mode == AvalonCheckUserDialog.modeTeamBuild
                    || mode == AvalonCheckUserDialog.modeTeamVote
                    || (if (isGoddessMode) !checkedPlayerList.contains(player.uid)
                        else mode != AvalonCheckUserDialog.modeAssassinate || !AvalonRole.isRedCampRole(player.role))) {
                players.add(player)
            }
        }

        val builder = AvalonCheckUserDialog.Builder()
                .setMode(mode)
                .setSelectCount(selCnt)
                .setTimeoutMillis(timeoutMillis)
                .setGameType(gameType)
                .setPlayers(players)
                .setUids(uids)
                .setListener(object : AvalonCheckUserDialog.OnCheckConfirmListener {

                    override fun onConfirm(uidList: List<Long>, dialog: AvalonCheckUserDialog) {
                        if (mode == AvalonCheckUserDialog.modeTeamBuild) {
                            // Too few picks, for example 2 with selCnt 3, shows a tip and returns
                            // before anything is sent, so the picker stays open for another try.
                            if(uidList.size < selCnt){
                                ToastUtil.show2(ResUtil.getFormattedString(R.string.select_team_member_tips,selCnt))
                                return
                            }
                            activity.viewModel.sendCmdUidList(1, uidList, false, ChooseUserSelectCmdListener(dialog))
                        } else if (mode == AvalonCheckUserDialog.modeTeamVote) {
                            // Voting uses the same minimum-count check and the same tip text as
                            // team building.
                            if(uidList.size < selCnt){
                                ToastUtil.show2(ResUtil.getFormattedString(R.string.select_team_member_tips,selCnt))
                                return
                            }
                            activity.viewModel.sendCmdUidList(2, uidList, false, ChooseUserCheckCmdListener(dialog))
                        } else if (mode == AvalonCheckUserDialog.modeInspect) {
                            // An empty pick list sends uid 0.
                            val uid = uidList.firstOrNull() ?: 0L
                            activity.viewModel.sendCmdWithUid(2, uid, ChooseUserDialogCmdListener(dialog))
                        } else if (mode == AvalonCheckUserDialog.modeAssassinate) {
                            val uid = uidList.firstOrNull() ?: 0L
                            activity.viewModel.sendCmdWithUid(1, uid, ChooseUserDismissCmdListener(dialog))
                        }
                    }
                })

        val dialog = builder.build(activity)
        dialogs.add(dialog)
        // Closing the picker both untracks it and restores the seats and role icon hidden below.
        dialog.setOnDismissListener { di -> onCheckUserDialogDismissed(dialog, di) }

        // 为避免冲突，关闭公示Dialog
        if (recordDialog != null && recordDialog!!.isShowing) {
            recordDialog?.dismiss()
        }

        dialog.show()

        // Seats and the role icon stay hidden until onCheckUserDialogDismissed calls
        // refreshSeatAndRole.
        clearSeatAndRoleIcon()
    }

    private fun onCheckUserDialogDismissed(dialog: AvalonCheckUserDialog, di: DialogInterface) {
        dialogs.remove(dialog)
        refreshSeatAndRole()
    }

    private fun removeTimeConfirmDialog(dialog: AvalonTimeConfirmDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    private fun sendTimeConfirmRequest(dialog: AvalonTimeConfirmDialog) {
        // The captain's cancel sends an empty uid list with the flag true;
        // handleTimeConfirmCallback closes the dialog once the reply has no error.
        activity.viewModel.sendCmdUidList(1, ArrayList(), true, DialogTimeConfirmCmdListener(dialog))
    }

    /**
     * 展示该阶段的队长Dialog
     */
    fun showCaptainSelectDialog(timeoutMillis: Long, cnt: Int, localNum: Int) {
        // The parameter is scaled by 1000 and the view model's server time is subtracted, giving
        // the remaining time. For example, 100 with a server time of 95000 gives a timeout of
        // 5000.
        val timeout = 1000 * timeoutMillis - activity.viewModel.getServerTime()
        val builder = AvalonTimeConfirmDialog.Builder()
        // setDismissOnConfirm(false) keeps the dialog open after confirm;
        // openCheckUserAfterCountdown closes it once the picker is shown.
        builder.setCancelable2(false)
                .setDismissOnConfirm(false)
                .setTitle(ResUtil.getString(R.string.avalon_captain_select_title))
                .setMessage(ResUtil.getFormattedString(R.string.avalon_captain_select_message, localNum, cnt))
                .setTimeout(timeout)
                .setCancelText(ResUtil.getString(R.string.avalon_captain_select_cancel))
                .setConfirmText(ResUtil.getString(R.string.avalon_captain_select_confirm))
                .setShowMessage(true)
                .setShowCancel(true)
        val dialog = builder.build(activity)

        // Both listeners capture the built dialog, so they are set after build.
        builder.setCancelListener { sendTimeConfirmRequest(dialog) }
                .setConfirmListener { openCheckUserAfterCountdown(timeoutMillis, localNum, dialog) }

        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeTimeConfirmDialog(dialog, di) }
        dialog.show()
    }

    /**
     * 打开选人弹窗
     */
    private fun openCheckUserAfterCountdown(timeoutMillis: Long, localNum: Int, confirmDialog: AvalonTimeConfirmDialog) {
        // The remaining time is worked out again when confirm is pressed, so the picker gets only
        // what is left; for example, 100 with a server time of 97000 gives 3000.
        val timeout = timeoutMillis * 1000 - activity.viewModel.getServerTime()
        showChooseUserDialog(AvalonCheckUserDialog.modeTeamBuild, localNum, timeout, ArrayList())
        // Dismissing after the picker is shown also removes this dialog from dialogs through its
        // dismiss listener.
        confirmDialog.dismiss()
    }

    fun showTeamConfirmDialog(timeoutMillis: Long, uids: List<Long>, leader: Int) {
        // Shares one dialog class with showTeamChooseDialog and differs only in the propose mode.
        val dialog = AvalonTeamConfirmDialog(activity, timeoutMillis, AvalonTeamConfirmDialog.getModePropose(), uids, leader)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeTeamConfirmDialog(dialog, di) }
        dialog.show()
    }

    private fun removeTeamConfirmDialog(dialog: AvalonTeamConfirmDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    fun showTeamChooseDialog(timeoutMillis: Long, uids: List<Long>, leader: Int) {
        // The same dialog in vote mode, tracked and untracked the same way.
        val dialog = AvalonTeamConfirmDialog(activity, timeoutMillis, AvalonTeamConfirmDialog.getModeVote(), uids, leader)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeTeamChooseDialog(dialog, di) }
        dialog.show()
    }

    private fun removeTeamChooseDialog(dialog: AvalonTeamConfirmDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    /**
     * 金币不足弹窗
     */
    fun showCoinMissDialog() {
        // Confirm opens the recharge screen; the message line is hidden, so only the title is
        // shown.
        CommonTipsDialog.Builder()
                .setDarkTheme(true)
                .setTitle(ResUtil.getString(R.string.coin_miss_title))
                .setConfirmText(ResUtil.getString(R.string.coin_miss_confirm))
                .setCancelText(ResUtil.getString(R.string.cancel))
                .setMessageVisible(false)
                .setConfirmListener { openRechargeActivity() }
                .build(activity)
                .show()
    }

    private fun openRechargeActivity() {
        RechargeActivity.start(activity)
    }

    /**
     * 女神查验
     */
    fun showGoddessInspectDialog(showTime: Long) {
        // Uses the same deadline formula as showCaptainSelectDialog, with showTime times 1000
        // minus server time.
        val timeout = 1000 * showTime - activity.viewModel.getServerTime()
        val builder = AvalonTimeConfirmDialog.Builder()
                .setTitle(ResUtil.getString(R.string.avalon_goddess_inspect_title))
                .setMessage(ResUtil.getString(R.string.avalon_goddess_inspect_message))
                .setConfirmText(ResUtil.getString(R.string.avalon_goddess_inspect_btn))
                .setTimeout(timeout)
                .setCancelable2(false)
                .setShowMessage(true)
                .setShowCancel(false)
                .setConfirmListener { openGoddessInspectCheck(showTime) }

        val dialog = builder.build(activity)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeGoddessTimeConfirmDialog(dialog, di) }
        dialog.show()
    }

    private fun removeGoddessTimeConfirmDialog(dialog: AvalonTimeConfirmDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    private fun openGoddessInspectCheck(showTime: Long) {
        // The remaining time is worked out again when confirm is pressed, as in
        // openCheckUserAfterCountdown.
        val timeout = showTime * 1000 - activity.viewModel.getServerTime()
        showChooseUserDialog(AvalonCheckUserDialog.modeInspect, 1, timeout, ArrayList())
    }

    /**
     * 女神查验结果
     */
    fun showGoddessInspectResult(inspectInfo: GoddessInspectResult) {
        // Tracked like the other result dialogs, so onResume and onStop can close it.
        val dialog = GoddessInspectResultDialog(inspectInfo, activity)
        dialogs.add(dialog)
        dialog.setOnDismissListener { di -> removeGoddessInspectResultDialog(dialog, di) }
        dialog.show()
    }

    private fun removeGoddessInspectResultDialog(dialog: GoddessInspectResultDialog, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    /**
     * 展示发礼物Dialog
     */
    fun showSendGiftDialog(targetUser: IUser, isAlivePlayerNeed: Boolean) {
        var targetType: TargetType? = TargetType.TorviNo
        // The Player target type is used only when the user is not in the game and no alive player
        // is required. Otherwise it is TorviNo.
        if (!activity.viewModel.isUserSeated(targetUser.uid) && !isAlivePlayerNeed) {
            targetType = TargetType.Player
        }

        // A missing room id is sent as 0; the dialog is anchored on the activity's root view and
        // shows the target's nickname and avatar.
        val dialog = SendGiftDialog(
            activity, targetType,
            activity.roomInfo?.rid ?: 0L, targetUser.uid, 0, false, activity.binding.root,
            targetUser.nickname, targetUser.avatar, SendGiftSense.TorviNo
        )
        // The view model serves as the dialog's multi-player provider.
        dialog.setMultiPlayerProvider(activity.viewModel)
        dialog.show()
        // Each call records a button-click stat.
        StatInst.trackButtonClick("blood_room", "give_gift")
    }

    fun showShareRoomDialog() {
        val roomInfo = activity.roomInfo
        val gameType = roomInfo?.gameType ?: GameType.AVALON_FAST.server_type_value

        // The room data is copied into a RoomInfo bean for sharing; any missing field becomes 0 or
        // an empty string, and the room id is cast to Int.
        val temp = RoomInfo()
        temp.rid = roomInfo?.rid?.toInt() ?: 0
        temp.cover = roomInfo?.roomCover ?: ""
        temp.name = roomInfo?.roomName ?: ""
        temp.owner = roomInfo?.roomOwnerId ?: 0L
        temp.room_type = 1
        temp.follower_num = roomInfo?.roomUserNum ?: 0

        val data = CommonShareData(temp)
        // The share action turns the Int room id back into a Long and looks up the game type from
        // the same fallback value used above.
        val dialog = ShareDialog(activity, data) {
            WX_SNS.getInstance()
                    .shareBloodGame(temp.rid.toLong(), GameType.find(gameType))
        }
        dialog.show()
    }

    fun showPlayerIdentityDialog(uid: Long) {
        val identityDialog = AvalonPlayerDialog(activity, uid)
        // The dialog reads and writes this player's tags through the view model's local tag store,
        // keyed by uid.
        identityDialog.setIdentityCallBack(object : AvalonPlayerDialog.IdentityCallBack {
            override fun onIdentityChanged(uid: Long, type: MutableList<Int>?) {
                activity.viewModel.saveLocalTags(uid, type)
            }

            override fun getIdentities(): List<Int> {
                return activity.viewModel.getLocalTags(uid)
            }
        })
        identityDialog.show()
    }

    /**
     * Closes every tracked dialog, then clears the list whatever the dismiss listeners have
     * already removed; the record dialog and untracked dialogs are not affected.
     */
    fun dismissAllDialogs() {
        for (dialog in dialogs) {
            dialog.dismiss()
        }
        dialogs.clear()
    }

    /**
     * Replies to the picks sent from showChooseUserDialog; the Choose*CmdListener classes pass
     * them on. On error the picker stays open so the user can choose again; it is dismissed only
     * on success.
     */
    companion object {

        /**
         * Reply to the captain's cancel; DialogTimeConfirmCmdListener passes it on.
         */
        @JvmStatic
        fun handleTimeConfirmCallback(dialog: AvalonTimeConfirmDialog, cmdIn: CommandIn?, model: AbsCmdInBody?, error: CmdInError?): Boolean {
            // On error the reply's error text is shown as a toast and false is returned with the
            // dialog still open; otherwise the dialog is closed and true is returned.
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return false
            }
            dialog.dismiss()
            return true
        }

        @JvmStatic
        fun callbackActionDone(dialog: AvalonCheckUserDialog, cmdIn: CommandIn?, model: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return false
            }
            dialog.dismiss()
            return true
        }

        @JvmStatic
        fun callbackVoteDone(dialog: AvalonCheckUserDialog, cmdIn: CommandIn?, model: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return false
            }
            dialog.dismiss()
            return true
        }

        @JvmStatic
        fun callbackTeamDone(dialog: AvalonCheckUserDialog, cmdIn: CommandIn?, model: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return false
            }
            dialog.dismiss()
            return true
        }

        @JvmStatic
        fun callbackAudioDone(dialog: AvalonCheckUserDialog, cmdIn: CommandIn?, model: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return false
            }
            dialog.dismiss()
            AvalonAudioPlayerInst.playCizhong()
            return true
        }
    }
}
