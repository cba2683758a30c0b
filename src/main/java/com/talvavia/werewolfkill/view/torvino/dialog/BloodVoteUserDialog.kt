/*
 * Shows a dialog that cannot be cancelled, where the player votes to give up or agree on the
 * seated player described by a VoteInfo, and lists who has already voted each way. showVoteInfo
 * drives the screen: it fills the tip and seat, asks the activity for the target user and the
 * voters, resets the buttons and starts a countdown that dismisses the dialog at the deadline. A
 * button click sends a socket request, and its reply comes back through the companion forwarders
 * to swap the buttons into a voted state. votedAgreeList and votedGiveUpList hold the records, are
 * copied into the two adapters on every change, and refreshRecordVisibility derives which sections
 * show from them.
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
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BloodVoteUserDialogBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BloodVoteRecordInTimeAdapter
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordUser
import com.talvavia.werewolfkill.view.torvino.widget.NestScrollGridLayoutManager
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.widget.BoldSpan

/**
 * 血河公投玩家弹窗
 */
class BloodVoteUserDialog(
    private val activity: TorviNoRoomActivity,
    private val voteInfo: CMD_6001_BTRspSync.VoteInfo
) : BaseAppCompatDialog(activity) {

    private lateinit var binding: BloodVoteUserDialogBinding
    /**
     * Replaced on each showVoteInfo call after the previous timer is cancelled, and null until the
     * first call.
     */
    private var countDownTimer: CountDownTimer? = null
    private val goldColor = Color.parseColor("#F1374C")

    private val agreeAdapter = BloodVoteRecordInTimeAdapter()
    private val giveUpAdapter = BloodVoteRecordInTimeAdapter()

    /**
     * Hold the vote records. Each adapter's items are rebuilt from the matching list after every
     * change rather than edited in place.
     */
    private val votedGiveUpList = mutableListOf<BloodVoteRecordUser>()
    private val votedAgreeList = mutableListOf<BloodVoteRecordUser>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Record lists are set up before showVoteInfo, so both adapters are attached and the empty
        // state is showing before any voter data or live record arrives.
        binding = BloodVoteUserDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        initRecordLists()
        showVoteInfo(voteInfo)

        // 1: 放弃, 2: 同意
        binding.btnCancel.setOnClickListener {
            sendVote(1)
        }
        binding.btnConfirm.setOnClickListener {
            sendVote(2)
        }
        binding.tvTimeClose.setOnClickListener {
            dismiss()
        }
    }

    private fun sendVote(voteType: Int) {
        // Always targets the uid of the voteInfo given to the constructor; updateVoteInfo does not
        // replace that field. The listener carries voteType so that the reply can show which
        // choice was made.
        val request = CmdGenerator.sendTicketType(voteInfo.uid, voteType)
        SocketInstance.getInstance().sendRequest(
            request, "REQUEST_TAG_BLOOD_TOWER", BloodVoteUserCmdListener(this, voteType)
        )
    }

    /** 血河投票结果回包 */
    private fun handleVoteResult(voteType: Int, request: CommandIn?, rsp: AbsCmdInBody?, error: CmdInError?): Boolean {
        // Returns true in both branches. On error the toast is shown and the clickable buttons
        // stay, so the player can vote again; only success switches to the voted layout.
        return if (error != null) {
            ToastUtil.show2(error.errStr)
            true
        } else {
            updateVoteButton(voteType)
            true
        }
    }

    // 隐藏所有投票记录
    private fun hideRecordViews() {
        binding.voteRecordVotedTitle.visibility = View.GONE
        binding.voteRecordVotedTitleTag.visibility = View.GONE
        binding.voteRecordVotedRv.visibility = View.GONE
        binding.voteRecordLine.visibility = View.GONE
        binding.voteRecordGiveUpTitle.visibility = View.GONE
        binding.voteRecordGiveUpTitleTag.visibility = View.GONE
        binding.voteRecordGiveUpRv.visibility = View.GONE
        // Hiding every section leaves only the empty-records text visible.
        binding.voteRecordEmptyTv.visibility = View.VISIBLE
    }

    // 更新投票按钮状态
    private fun updateVoteButton(voteType: Int) {
        if (voteType == 2) {
            binding.btnIcon.setImageResource(R.drawable.ic_blood_btn_agreed)
            binding.btnText.setText(R.string.blood_tower_joined_agree)
            binding.btnUnclickLayout.setBackgroundResource(R.drawable.btn_blood_unclick_bg_2)
        } else {
            binding.btnIcon.setImageResource(R.drawable.ic_blood_btn_give_up_agreed)
            binding.btnText.setText(R.string.blood_tower_joined_give_up)
            binding.btnUnclickLayout.setBackgroundResource(R.drawable.btn_blood_unclick_bg_1)
        }
        // Swapping to the unclickable layout also changes updateCountdownText: from the next tick
        // it uses the other time string and reveals the close text.
        binding.btnClickLayout.visibility = View.GONE
        binding.btnUnclickLayout.visibility = View.VISIBLE
    }

    // 从指定接口获取投票人信息
    private fun requestVoterInfo(
        agreeList: List<CMD_6001_BTRspSync.BloodVoteSelectInfo>,
        giveUpList: List<CMD_6001_BTRspSync.BloodVoteSelectInfo>
    ) {
        // Agree uids come first, then give-up uids, with no de-duplication. Both lists travel with
        // the callback so the returned users can be matched back to seats.
        val uidList = mutableListOf<Long>().apply {
            addAll(agreeList.map { it.playerUid })
            addAll(giveUpList.map { it.playerUid })
        }
        activity.getUserList(uidList, BloodVoteUserListCallback(this, agreeList, giveUpList))
    }

    /** 投票人信息加载完成 */
    private fun onVoterInfoLoaded(
        agreeList: List<CMD_6001_BTRspSync.BloodVoteSelectInfo>,
        giveUpList: List<CMD_6001_BTRspSync.BloodVoteSelectInfo>,
        list: List<IUser>
    ) {
        // An empty or null user result keeps whatever records were already shown instead of
        // clearing them.
        if (list.isEmpty()) return
        votedAgreeList.clear()
        votedGiveUpList.clear()
        // Order follows the returned user list, not the vote lists. A user whose uid appears in
        // both vote lists is added to both, and a voter the activity did not return is dropped.
        list.forEach { item ->
            agreeList.firstOrNull { it.playerUid == item.uid }?.let {
                votedAgreeList.add(BloodVoteRecordUser(it.seat, it.playerUid, item.avatar, item.nickname))
            }

            giveUpList.firstOrNull { it.playerUid == item.uid }?.let {
                votedGiveUpList.add(BloodVoteRecordUser(it.seat, it.playerUid, item.avatar, item.nickname))
            }
        }
        agreeAdapter.items.clear()
        agreeAdapter.items.addAll(votedAgreeList)
        agreeAdapter.notifyDataSetChanged()
        giveUpAdapter.items.clear()
        giveUpAdapter.items.addAll(votedGiveUpList)
        giveUpAdapter.notifyDataSetChanged()

        refreshRecordVisibility()
    }

    // 刷新投票记录显示状态
    private fun refreshRecordVisibility() {
        if (votedGiveUpList.isEmpty() && votedAgreeList.isEmpty()) {
            hideRecordViews()
            return
        }
        binding.voteRecordEmptyTv.visibility = View.GONE
        // The divider shows only when both sections have entries, e.g. one agree and zero give-up
        // leaves it hidden.
        if (votedGiveUpList.isNotEmpty() && votedAgreeList.isNotEmpty()) {
            binding.voteRecordLine.visibility = View.VISIBLE
        } else {
            binding.voteRecordLine.visibility = View.GONE
        }
        if (votedGiveUpList.isNotEmpty()) {
            binding.voteRecordGiveUpTitle.visibility = View.VISIBLE
            binding.voteRecordGiveUpTitleTag.visibility = View.VISIBLE
            binding.voteRecordGiveUpRv.visibility = View.VISIBLE
        } else {
            binding.voteRecordGiveUpTitle.visibility = View.GONE
            binding.voteRecordGiveUpTitleTag.visibility = View.GONE
            binding.voteRecordGiveUpRv.visibility = View.GONE
        }
        if (votedAgreeList.isNotEmpty()) {
            binding.voteRecordVotedTitle.visibility = View.VISIBLE
            binding.voteRecordVotedTitleTag.visibility = View.VISIBLE
            binding.voteRecordVotedRv.visibility = View.VISIBLE
        } else {
            binding.voteRecordVotedTitle.visibility = View.GONE
            binding.voteRecordVotedTitleTag.visibility = View.GONE
            binding.voteRecordVotedRv.visibility = View.GONE
        }
    }

    // 更新倒计时文本
    private fun updateCountdownText(millis: Long) {
        val timeText: String
        if (binding.btnUnclickLayout.visibility == View.VISIBLE) {
            // Seconds come from integer division, so 29,999 ms displays as 29.
            timeText = ResUtil.getFormattedString(R.string.blood_tower_vote_time_left_x_01, millis / 1000)
            binding.tvTimeClose.visibility = View.VISIBLE
        } else {
            timeText = ResUtil.getFormattedString(R.string.blood_tower_vote_time_left_x, millis / 1000)
            binding.tvTimeClose.visibility = View.GONE
        }
        val startIndex = activity.resources.getInteger(R.integer.blood_vote_time_tip_start_index)
        // Colours as many characters as the seconds have digits, starting at the resource index:
        // 30 s colours 2 characters, 9 s colours 1.
        val length = (millis / 1000).toString().length

        val stringBuilder = SpannableStringBuilder(timeText)
        stringBuilder.setSpan(
            ForegroundColorSpan(goldColor), startIndex, startIndex + length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTime.text = stringBuilder
    }

    // 展示投票
    private fun showVoteInfo(voteInfo: CMD_6001_BTRspSync.VoteInfo) {
        val tipText = context.resources.getString(R.string.blood_tower_vote_user_tip, voteInfo.seat)
        val spannableString = SpannableStringBuilder(tipText)
        val start = context.resources.getInteger(R.integer.dialog_vote_tip_start_index)
        // A seat above 9 has two digits, so the bold span grows by one character. Seat 12 bolds
        // text-length + 1 characters from the start index.
        val end = context.resources.getInteger(R.integer.dialog_vote_tip_text_length) + if (voteInfo.seat > 9) {
            1
        } else {
            0
        }
        spannableString.setSpan(
            BoldSpan(), start, start + end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTip.text = spannableString
        // The target's avatar and name arrive later through forwardBindUser. The seat number is
        // set at once.
        activity.getUserInfo(voteInfo.uid, BloodVoteUserInfoCallback(this))
        binding.layUser.tvSeatNo.text = voteInfo.seat.toString()

        val agreeSelectList = voteInfo.agreeList
        val giveUpSelectList = voteInfo.giveUpList
        requestVoterInfo(agreeSelectList, giveUpSelectList)

        // Every call resets to the clickable buttons and hides close, so a later updateVoteInfo
        // clears the voted look shown after a successful vote.
        binding.btnClickLayout.visibility = View.VISIBLE
        binding.btnUnclickLayout.visibility = View.GONE
        binding.tvTimeClose.visibility = View.GONE

        countDownTimer?.cancel()
        val deadline = voteInfo.deadline
        val currentTime = voteInfo.currentTimestamp
        // Deadline and current timestamp are treated as seconds. For example, deadline 100 and
        // current 70 give a 30,000 ms timer ticking every 500 ms. If the deadline is not in the
        // future the dialog dismisses, even when this runs from onCreate.
        if (deadline > currentTime) {
            countDownTimer = object : CountDownTimer((deadline - currentTime) * 1000, 500) {
                override fun onFinish() {
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    updateCountdownText(millisUntilFinished)
                }
            }
            countDownTimer?.start()
            // Sets the text at once with the full remaining time instead of waiting for the
            // timer's first callback.
            updateCountdownText((deadline - currentTime) * 1000)
        } else {
            dismiss()
        }
    }

    private fun bindUser(item: IUser) {
        ImageLoadUtils.loadImageDefault(item.avatar, binding.layUser.ivAvatar)
        binding.layUser.tvName.text = item.nickname
    }

    private fun initRecordLists() {
        // Both record grids use six columns and start hidden until records exist.
        val agreeLayoutManager = NestScrollGridLayoutManager(context, 6)
        binding.voteRecordVotedRv.layoutManager = agreeLayoutManager
        binding.voteRecordVotedRv.adapter = agreeAdapter

        val giveUpLayoutManager = NestScrollGridLayoutManager(context, 6)
        binding.voteRecordGiveUpRv.layoutManager = giveUpLayoutManager
        binding.voteRecordGiveUpRv.adapter = giveUpAdapter

        hideRecordViews()
    }

    /**
     * Reuses the full setup path: it reloads voters, resets the buttons and restarts the countdown
     * from the new timestamps.
     */
    fun updateVoteInfo(voteInfo: CMD_6001_BTRspSync.VoteInfo) {
        showVoteInfo(voteInfo)
    }

    /**
     * A voteType other than 1 or 2 adds nothing but still refreshes visibility. This appends
     * without checking for a uid that is already listed.
     */
    fun addVoteRecord(seatNo: Int, userInfo: IUser, voteType: Int) {
        val item = BloodVoteRecordUser(seatNo, userInfo.uid, userInfo.avatar, userInfo.nickname)
        when (voteType) {
            1 -> {
                votedGiveUpList.add(item)
                giveUpAdapter.items.clear()
                giveUpAdapter.items.addAll(votedGiveUpList)
                giveUpAdapter.notifyDataSetChanged()
            }

            2 -> {
                votedAgreeList.add(item)
                agreeAdapter.items.clear()
                agreeAdapter.items.addAll(votedAgreeList)
                agreeAdapter.notifyDataSetChanged()
            }
        }
        refreshRecordVisibility()
    }

    override fun onDetachedFromWindow() {
        // Cancelling first stops further tick and finish callbacks from touching this dialog's
        // views after it leaves the window.
        countDownTimer?.cancel()
        votedAgreeList.clear()
        agreeAdapter.notifyDataSetChanged()
        votedGiveUpList.clear()
        giveUpAdapter.notifyDataSetChanged()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Reply to a vote; BloodVoteUserCmdListener passes it on with the vote type it was built
         * with.
         */
        @JvmStatic
        fun forwardVoteResult(
            dialog: BloodVoteUserDialog,
            voteType: Int,
            commandIn: CommandIn?,
            body: AbsCmdInBody?,
            error: CmdInError?
        ): Boolean {
            // Passes through handleVoteResult's result, which is true on every path shown.
            return dialog.handleVoteResult(voteType, commandIn, body, error)
        }

        /**
         * Voter users loaded; BloodVoteUserListCallback passes them on with both vote lists.
         */
        @JvmStatic
        fun forwardVoterInfoLoaded(
            dialog: BloodVoteUserDialog,
            agreeList: List<CMD_6001_BTRspSync.BloodVoteSelectInfo>,
            giveUpList: List<CMD_6001_BTRspSync.BloodVoteSelectInfo>,
            users: List<IUser>?
        ) {
            // A null user list becomes empty, which onVoterInfoLoaded treats as nothing to update.
            dialog.onVoterInfoLoaded(agreeList, giveUpList, users ?: emptyList())
        }

        /**
         * Vote initiator loaded; BloodVoteUserInfoCallback passes it on.
         */
        @JvmStatic
        fun forwardBindUser(dialog: BloodVoteUserDialog, user: IUser) {
            // Fills the target player's avatar and nickname in the user block.
            dialog.bindUser(user)
        }
    }
}
