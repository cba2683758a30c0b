/*
 * Shows a non-cancelable waiting dialog with the seconds left until the vote deadline. It has no
 * buttons. It closes when the countdown finishes or when the deadline has already passed at
 * creation. The deadline comes only from the constructor's VoteInfo, so it stays fixed for the
 * dialog's lifetime.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.PartyWolfVotingDialogBinding
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync.VoteInfo
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity

/**
 * 微狼投票中-弹窗
 */
class PartyWolfVotingDialog(
    private val activity: TorviNoRoomActivity,
    private val voteInfo: VoteInfo) :
    BaseAppCompatDialog(activity) {

    private lateinit var binding: PartyWolfVotingDialogBinding
    /**
     * Cancelled on detach, so a finished timer cannot call dismiss on a window that is already
     * gone.
     */
    private var countDownTimer : CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartyWolfVotingDialogBinding.inflate(LayoutInflater.from(context))
        this.setContentView(binding.root)
        // Back presses and outside touches do nothing, so only the countdown or an outside dismiss
        // call closes it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // 计算依赖投票结果的时间
        startCountdown(this.voteInfo)
    }

    // 投票截至的时间
    private fun startCountdown(voteInfo: VoteInfo) {
        countDownTimer?.cancel()
        // Times are treated as seconds and converted to milliseconds. For example, deadline 600
        // and current 595 give a 5000 ms timer ticking every 500 ms. A deadline that is not later
        // than the current time dismisses immediately.
        if (voteInfo.deadline > voteInfo.currentTimestamp) {
            val interval = 500
            countDownTimer = object : CountDownTimer(
                (voteInfo.deadline - voteInfo.currentTimestamp)*1000,
                interval.toLong()) {

                override fun onTick(millisUntilFinished: Long) {
                    updateTimeText(millisUntilFinished)
                }
                override fun onFinish() {
                    dismiss()
                }
            }.also {
                it.start()
            }
            // Fills the text at once instead of waiting for the first tick.
            updateTimeText((voteInfo.deadline - voteInfo.currentTimestamp)*1000)
        }
        else{
            dismiss()
        }
    }
    private fun updateTimeText(timer : Long) {
        // Truncates toward zero, so 4500 ms displays 4, and the last half-second before finishing
        // displays 0.
        val seconds = timer / 1000
        val text = ResUtil.getFormattedString(R.string.party_wolf_vote_timer_format, seconds)
        val spannable = SpannableStringBuilder(text)
        binding.tvTime.text = spannable
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
