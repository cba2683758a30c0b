/*
 * Shows a mission vote dialog where the player picks success or fail, then sends the pick to the
 * server. The `choice` field (0 none, 1 success, 2 fail) controls which icons show. The confirm
 * button reads it and passes it to the room's view model together with a `TaskChooseCmdListener`
 * bound to this dialog. `onTaskResponse` handles the reply and decides whether the dialog closes.
 * A countdown label starts at `duration` and is reduced by each `onTick` from the base timer
 * class.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import android.view.View
import app.avalon.callback.TaskChooseCmdListener
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseWithTimerDialog
import com.talvavia.werewolfkill.databinding.AvalonTaskChooseDialogBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonCamp
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole

/**
 * 阿瓦隆 任务投票
 */
class AvalonTaskChooseDialog(
    private val avalonRoom: AvalonRoomActivity,
    private val duration: Long
) : BaseWithTimerDialog(avalonRoom) {

    /**
     * Set in `onCreate`, so `refreshIcons`, `initViews` and `onTick` must not run before it.
     */
    private lateinit var binding: AvalonTaskChooseDialogBinding
    /**
     * Milliseconds left; set to `duration` in `initViews`, reduced in `onTick` and never left
     * below zero.
     */
    private var remainingTime: Long = 0L
    private var choice = 0

    /**
     * Hides all four marker views first, then shows only the pair for the current choice, so
     * choice 0 leaves both options unmarked.
     */
    private fun refreshIcons() {
        binding.ivTaskSuccessBorder.visibility = View.GONE
        binding.ivTaskSuccessCheck.visibility = View.GONE
        binding.ivTaskFailBorder.visibility = View.GONE
        binding.ivTaskFailCheck.visibility = View.GONE

        when (choice) {
            2 -> {
                binding.ivTaskFailBorder.visibility = View.VISIBLE
                binding.ivTaskFailCheck.visibility = View.VISIBLE
            }
            1 -> {
                binding.ivTaskSuccessBorder.visibility = View.VISIBLE
                binding.ivTaskSuccessCheck.visibility = View.VISIBLE
            }
        }
    }

    private fun initViews() {
        refreshIcons()

        binding.ivTaskSuccessIcon.setOnClickListener {
            choice = 1
            refreshIcons()
        }

        binding.ivTaskFailIcon.setOnClickListener {
            // If `gameInfo` is null or the player isn't found, role value 0 is looked up instead.
            val me = avalonRoom.gameInfo?.findPlayerByUid(UserInfoProvider.getInstance().uid)
            val role = AvalonRole.findByRoleValue(me?.role ?: 0)
            // An unknown role makes the fail click do nothing, with no toast.
            if (role != null) {
                if (role.camp == AvalonCamp.CampRed) {
                    choice = 2
                    refreshIcons()
                } else {
                    ToastUtil.showById(R.string.avalon_tips_cannot_reverse_task)
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            if (choice > 0) {
                // The dialog stays open after sending; only the reply handled in `onTaskResponse`
                // closes it.
                avalonRoom.viewModel.sendVoteResult(2, choice, TaskChooseCmdListener(this))
            } else {
                ToastUtil.showById(R.string.avalon_tips_no_task_choice)
            }
        }

        // Whole seconds by integer division, e.g. 15500 ms shows "15s".
        binding.tvTime.text = "${duration / 1000}s"
        remainingTime = duration
        startTimer()
    }

    override fun onTick(millis: Long) {
        // Once the countdown has reached zero, the next tick stops the timer instead of counting
        // further.
        if (remainingTime <= 0) {
            stopTimer()
            return
        }

        // Example: 1500 left and a 1000 tick gives 500, shown as "0s". The next 1000 tick gives
        // -500, clamped to 0. The tick after that stops the timer.
        remainingTime -= millis
        if (remainingTime <= 0L) {
            remainingTime = 0L
        }
        binding.tvTime.text = "${remainingTime / 1000}s"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(AvalonTaskChooseDialogBinding::class.java)
        setContentView(binding.root)
        // Back press and outside taps can't close it, so only a server reply dismisses it.
        setCancelable(false)
        initViews()
    }

    companion object {
        /**
         * Reply to the task vote; TaskChooseCmdListener passes it on. On error the dialog stays
         * open so the vote can be resent, except E_10157, which closes it.
         */
        @JvmStatic
        fun onTaskResponse(dialog: AvalonTaskChooseDialog, cmdIn: CommandIn?, body: AbsCmdInBody?, err: CmdInError?): Boolean {
            if (err != null) {
                ToastUtil.show2(err.errStr)
                if (err.errCode == CmdErrorEnum.E_10157.code) {
                    dialog.dismiss()
                }
                // Every error returns false, including E_10157 after the dialog is dismissed.
                return false
            }
            dialog.dismiss()
            return true
        }
    }
}
