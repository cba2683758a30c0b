/*
 * Shows a countdown dialog over the Avalon room in one of two modes: confirming the player's own
 * team proposal, or voting to approve or reject a proposed team. onCreate picks the view by mode.
 * Both views load the uidList players through activity.fetchUsers, and the companion callbacks
 * fill the grid adapter with their seats. Button presses send commands through activity.viewModel,
 * and the companion result handlers close the dialog when the reply arrives. timeMs is shared by
 * onTick, both views and the reselect path, so it must be set before either view is built.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import app.avalon.callback.TeamConfirmCmdListener
import app.avalon.callback.TeamConfirmRefreshCallback
import app.avalon.callback.TeamConfirmSecondCmdListener
import app.avalon.callback.TeamConfirmThirdCmdListener
import app.avalon.callback.TeamConfirmUpdateCallback
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseWithTimerDialog
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceCenterItemDecoration
import com.talvavia.werewolfkill.databinding.AvalonTeamConfirmDialogBinding
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonTeamPlayerAdapter
import com.talvavia.werewolfkill.view.avalon.bean.TeamPlayer
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonConfig
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.torvino.widget.NestScrollGridLayoutManager

/**
 * mode selects the view, and requiredCount feeds both the vote hint text and the team size handed
 * to the reselect chooser.
 */
class AvalonTeamConfirmDialog(
    private val activity: AvalonRoomActivity,
    private val durationMs: Long,
    private val mode: Int,
    private val uidList: List<Long>,
    private val requiredCount: Int
) : BaseWithTimerDialog(activity) {

    /**
     * Remaining countdown in ms. It is seeded from durationMs in onCreate, lowered by onTick, and
     * handed to the chooser dialog on reselect so that the chooser's countdown resumes instead of
     * restarting.
     */
    private var timeMs = 0L
    private lateinit var binding: AvalonTeamConfirmDialogBinding

    override fun onTick(millis: Long) {
        // Once the count is already zero, the next tick only stops the timer; nothing in this
        // method dismisses the dialog.
        if (timeMs <= 0) {
            stopTimer()
            return
        }
        timeMs -= millis
        // Clamping keeps the label from going negative. Integer division floors the shown value:
        // for example, 1500 ms minus a 1000 ms tick leaves 500 ms, which shows as 0s.
        if (timeMs < 0) {
            timeMs = 0
        }
        binding.tvTime.setText("${timeMs / 1000}s")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(AvalonTeamConfirmDialogBinding::class.java)
        setContentView(binding.root)
        // Because the dialog is not cancelable, it closes only through the buttons or the result
        // handlers in the companion.
        setCancelable(false)
        // This must come before the setup calls, which print timeMs into tvTime, and before
        // startTimer, whose ticks read binding and timeMs.
        timeMs = durationMs
        // Any mode other than MODE_VOTE gets the propose view, not only MODE_PROPOSE.
        if (mode == MODE_VOTE) setupVoteView() else setupProposeView()
        startTimer()
    }

    private fun setupProposeView() {
        binding.tvTitle.setText(ResUtil.getString(R.string.avalon_team_propose_confirm_title))
        binding.tvTime.setText("${timeMs / 1000}s")
        binding.tvMessage.setText(ResUtil.getString(R.string.avalon_team_selected))
        binding.cancelButton.setText(ResUtil.getString(R.string.avalon_team_reselect))
        binding.confirmButton.setText(ResUtil.getString(R.string.avalon_team_propose_confirm))
        binding.rvPlayer.setLayoutManager(NestScrollGridLayoutManager(activity, 3))
        binding.rvPlayer.addItemDecoration(
            GridSpaceCenterItemDecoration(uidList.size,
                DimenUtil.dpToPx(255f),
                DimenUtil.dpToPx(72f),
                DimenUtil.dpToPx(16f),
                DimenUtil.dpToPx(12f))
        )
        val adapter = AvalonTeamPlayerAdapter()
        binding.rvPlayer.setAdapter(adapter)
        // This adapter is new, so the grid stays empty until the users finish loading.
        activity.fetchUsers(uidList, TeamConfirmRefreshCallback(this, adapter))
        binding.cancelButton.setOnClickListener {
            // The player count falls back to 0 when roomInfo or its playerList is null; that count
            // and requiredCount together decide the team size for the chooser.
            val teamSize = AvalonConfig.getTeamSize(activity.roomInfo?.playerList?.size ?: 0, requiredCount)
            // The chooser receives the current uidList and the remaining timeMs. If no
            // DialogUAHandler is found, no chooser opens, but the dialog below still closes.
            activity.findByClass(DialogUAHandler::class.java)?.showChooseUserDialog(AvalonCheckUserDialog.modeTeamVote, teamSize, timeMs, uidList)
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // The dialog stays open here; onProposeResult closes it when the reply succeeds.
            activity.viewModel.sendCmdUidList(2, uidList, false, TeamConfirmSecondCmdListener(this))
        }
    }

    private fun setupVoteView() {
        binding.tvTitle.setText(ResUtil.getString(R.string.avalon_team_vote_confirm_title))
        binding.tvTime.setText("${timeMs / 1000}s")
        // The hint is filled with the proposed team's size and with requiredCount.
        binding.tvMessage.setText(ResUtil.getFormattedString(R.string.avalon_team_vote_confirm_hint, uidList.size, requiredCount))
        binding.cancelButton.setText(ResUtil.getString(R.string.avalon_team_reject))
        binding.confirmButton.setText(ResUtil.getString(R.string.avalon_team_approve))
        binding.rvPlayer.setLayoutManager(NestScrollGridLayoutManager(activity, 3))
        binding.rvPlayer.addItemDecoration(
            GridSpaceCenterItemDecoration(uidList.size,
                DimenUtil.dpToPx(255f),
                DimenUtil.dpToPx(72f),
                DimenUtil.dpToPx(16f),
                DimenUtil.dpToPx(12f))
        )
        val adapter = AvalonTeamPlayerAdapter()
        binding.rvPlayer.setAdapter(adapter)
        activity.fetchUsers(uidList, TeamConfirmUpdateCallback(this, adapter))
        // Reject and approve differ only in the second argument (2 here, 1 below) and in the
        // listener; both replies end up in onVoteResult.
        binding.cancelButton.setOnClickListener {
            activity.viewModel.sendVoteResult(1, 2, TeamConfirmCmdListener(this))
        }
        binding.confirmButton.setOnClickListener {
            activity.viewModel.sendVoteResult(1, 1, TeamConfirmThirdCmdListener(this))
        }
    }

    /**
     * The mode constants are private, so callers build the dialog with getModePropose or
     * getModeVote.
     */
    companion object {
        private const val MODE_PROPOSE = 1
        private const val MODE_VOTE = 2

        fun getModePropose() = MODE_PROPOSE
        fun getModeVote() = MODE_VOTE

        /**
         * The loaded team members, shown with their seats; a seat is 0 when roomInfo or the
         * player entry is missing. TeamConfirmRefreshCallback (propose view) and
         * TeamConfirmUpdateCallback (vote view) pass the list on.
         */
        @JvmStatic
        fun onProposeUsersLoaded(dialog: AvalonTeamConfirmDialog, adapter: AvalonTeamPlayerAdapter, users: List<IUser>?) {
            showTeamPlayers(dialog, adapter, users)
        }

        @JvmStatic
        fun onVoteUsersLoaded(dialog: AvalonTeamConfirmDialog, adapter: AvalonTeamPlayerAdapter, users: List<IUser>?) {
            showTeamPlayers(dialog, adapter, users)
        }

        private fun showTeamPlayers(dialog: AvalonTeamConfirmDialog, adapter: AvalonTeamPlayerAdapter, users: List<IUser>?) {
            // Each load builds a new list that replaces the adapter's items, in the order of users
            // rather than uidList; null users clears the grid.
            val players = ArrayList<TeamPlayer>()
            for (user in users ?: emptyList()) {
                val seat = dialog.activity.roomInfo?.findPlayerByUid(user.uid)?.seat ?: 0
                players.add(TeamPlayer(user.uid, seat, user.avatar, user.nickname))
            }
            adapter.setItems(players)
        }

        /**
         * Reply to the confirmed proposal (TeamConfirmSecondCmdListener). On error the toast
         * shows and the dialog stays open for a retry.
         */
        @JvmStatic
        fun onProposeResult(dialog: AvalonTeamConfirmDialog, cmdIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show(error.errStr)
                return false
            }
            dialog.dismiss()
            return true
        }

        /**
         * Replies to a reject (TeamConfirmCmdListener) or approve (TeamConfirmThirdCmdListener)
         * vote. E_10157 closes the dialog even though the vote failed; any other error leaves it
         * open so the player can vote again.
         */
        @JvmStatic
        fun onVoteRejectResult(dialog: AvalonTeamConfirmDialog, cmdIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            return onVoteResult(dialog, error)
        }

        @JvmStatic
        fun onVoteApproveResult(dialog: AvalonTeamConfirmDialog, cmdIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            return onVoteResult(dialog, error)
        }

        /**
         * Returns false for every error, including E_10157, even though that code also closes the
         * dialog; returns true only on success.
         */
        private fun onVoteResult(dialog: AvalonTeamConfirmDialog, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show(error.errStr)
                if (error.errCode == CmdErrorEnum.E_10157.code) {
                    dialog.dismiss()
                }
                return false
            }
            dialog.dismiss()
            return true
        }

    }

}
