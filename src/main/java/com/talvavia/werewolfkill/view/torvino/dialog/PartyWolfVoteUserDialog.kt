/*
 * Shows a non-cancelable dialog for picking one occupied seat from a three-column grid. Seats with
 * uid 0 or less, seat number 0, and seats that hold a tag with id 99 are left out. Tapping an
 * avatar stores selectedSeat, which the adapter reads to draw the mask, and enables Confirm.
 * Cancel and Confirm send ticket type 1 or 2 for the chosen uid and then dismiss. A countdown
 * built from the VoteInfo deadline closes the dialog when time runs out. updateVoteInfo restarts
 * that countdown with new times.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BloodVoteSelectUserDialogItemBinding
import com.talvavia.werewolfkill.databinding.PartyWolfVoteUserDialogBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync.VoteInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter

class PartyWolfVoteUserDialog(
    private val activity: TorviNoRoomActivity,
    private val voteInfo: VoteInfo) :
    BaseAppCompatDialog(activity) {

    private lateinit var binding: PartyWolfVoteUserDialogBinding
    /**
     * Replaced on each startCountdown call and cancelled on detach, so an old timer cannot call
     * dismiss later.
     */
    private var countDownTimer : CountDownTimer? = null
    private val highlightColor = Color.parseColor("#F1374C")
    /**
     * Null until an avatar is tapped. The adapter compares it with each bound item using equals to
     * decide where the mask shows.
     */
    private var selectedSeat: SeatInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartyWolfVoteUserDialogBinding.inflate(LayoutInflater.from(context))
        this.setContentView(binding.root)
        // With both flags off, the dialog closes only through its buttons, the countdown or an
        // outside dismiss call.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Holds the seat numbers that carry at least one tag with id 99, so those seats can be
        // left out of the grid.
        val specialSeats =  ArrayList<Int>()
        val model = activity.viewModel as TorviNoRoomViewModel
        for (info in activity.gameInfo.seatInfoMap.values.toList()) {
            val gradeSpecialTags = CollectionUtil.filterList(model.seatPartyWolfTags[info.seat]) { tag: PartyWolfConfig.Tag -> isSpecialTag(tag) }
            // The null check covers filterList returning null as well as an empty result.
            if (gradeSpecialTags != null && gradeSpecialTags.size > 0) {
                specialSeats.add(info.seat)
            }
        }
        binding.rvList.layoutManager = GridLayoutManager(context, 3)
        binding.rvList.adapter = adapter
        // Example: occupied seats 5, 0, 2 and 8, where 8 holds a tag with id 99, produce the grid
        // order 2 then 5. Seat 0 is dropped by seat != 0 and seat 8 by the special-seat list.
        adapter.setItems(
            activity.gameInfo.seatInfoMap.values.toList().filter { it.uid > 0 && it.seat != 0 && isNotInList(it.seat, specialSeats) }.
            sortedBy { it.seat }
        )

        // 计算依赖投票结果的时间
        startCountdown(this.voteInfo)

        // 点击取消
        binding.btnCancel.setOnClickListener {
            // If no seat was picked, sendVoteChoice sends nothing, but the dialog is still
            // dismissed.
            sendVoteChoice(1)
            dismiss()
        }
        // 点击确认
        binding.btnConfirm.setOnClickListener {
            sendVoteChoice(2)
            dismiss()
        }
    }

    /// 发送投票请求
    /// type 1 -> 取消, 2 -> 确定
    private fun sendVoteChoice(type: Int) {
        // Returns early when nothing is selected, so no request carries an empty target.
        val selectedSeat = selectedSeat?: return
        val cmdOut: CommandOut  = CmdGenerator.sendTicketType(selectedSeat.uid, type)
        SocketInstance.getInstance().sendRequest(cmdOut, "REQUEST_TAG_BLOOD_TOWER", PartyWolfVoteUserCmdListener())
    }

    // 计算依赖投票结果的时间
    private fun startCountdown(voteInfo: VoteInfo) {
        // Made visible again on every start, including restarts from updateVoteInfo.
        binding.btnClickLayout.visibility = View.VISIBLE
        // Cancels any running timer first, so only one timer ticks at a time.
        countDownTimer?.cancel()
        // Deadline and currentTimestamp are treated as seconds. With deadline 1000 and current 970
        // the timer runs 30000 ms and ticks every 500 ms. A deadline at or before the current time
        // dismisses at once.
        if (voteInfo.deadline > voteInfo.currentTimestamp) {
            val interval = 500
            countDownTimer = object : CountDownTimer(
                (voteInfo.deadline - voteInfo.currentTimestamp)*1000,
                interval.toLong())
            {
                override fun onTick(millisUntilFinished: Long) {
                    updateTimeText(millisUntilFinished)
                }

                override fun onFinish() {
                    dismiss()
                }
            }.also {
                it.start()
            }
            // Draws the full time right away, since the first onTick may not arrive immediately.
            updateTimeText((voteInfo.deadline - voteInfo.currentTimestamp)*1000)
        }
        else{
            dismiss()
        }
   }

    private fun updateTimeText(timer : Long) {
        // Integer division truncates, so 29600 ms shows as 29.
        val seconds = timer / 1000
        val text = ResUtil.getFormattedString(R.string.party_wolf_vote_countdown_format, seconds)
        val spannable = SpannableStringBuilder(text)
        // The highlight starts at a resource index and spans as many characters as the number has
        // digits. For example, 30 covers 2 characters and 9 covers 1. The index must match where
        // the format string puts the number.
        val startIndex = activity.resources.getInteger(R.integer.party_wolf_vote_countdown_start_index)
        val countdownLength = seconds.toString().length
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),startIndex, startIndex + countdownLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTime.text = spannable
    }

    /**
     * This property is set during construction, before onCreate uses it, because the dialog is
     * built before it is shown.
     */
    private val adapter: QuickAdapter<BloodVoteSelectUserDialogItemBinding, SeatInfo> =
        object : QuickAdapter<BloodVoteSelectUserDialogItemBinding, SeatInfo>(BloodVoteSelectUserDialogItemBinding::class.java) {
            override fun onBindViewHolder(holder: Holder<BloodVoteSelectUserDialogItemBinding>, position: Int) {
                val data : SeatInfo = items[position]
                val user = activity.getUser(data.uid)
                holder.binding.tvSeatNo.text = data.seat.toString()
                if (user != null) {
                    ImageLoadUtils.loadImageDefault(user.avatar, holder.binding.ivAvatar)
                    holder.binding.tvName.text = user.nickname
                } else {
                    holder.binding.ivAvatar.setImageDrawable(null)
                    holder.binding.tvName.text = ""
                }
                holder.binding.selectMaskView.visibility = if (selectedSeat == data) View.VISIBLE else View.INVISIBLE
                holder.binding.ivAvatar.setOnClickListener {
                    selectedSeat = data
                    enableConfirmButton()
                    // A full refresh is needed so the mask on the previously selected seat is
                    // hidden too.
                    notifyDataSetChanged()
                }
            }
        }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun enableConfirmButton() {
        // Confirm is enabled only here, after the first avatar tap.
        binding.btnConfirm.isEnabled = true
        binding.btnConfirm.alpha = 1.0f
    }

    /**
     * Restarts the countdown with the new times. The voteInfo passed to the constructor is not
     * replaced.
     */
    fun updateVoteInfo(response: VoteInfo) {
        startCountdown(response)
    }
    companion object {
        private fun isSpecialTag(tag: PartyWolfConfig.Tag): Boolean {
            return tag.tagId == 99
        }
        private fun isNotInList(number: Int, list: ArrayList<Int>): Boolean {
            return list.none { it == number }
        }
        @JvmStatic
        fun onVoteResponse(cmdIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            error?.let {
                ToastUtil.show2(it.errStr)
            }
            return true
        }
    }
}
