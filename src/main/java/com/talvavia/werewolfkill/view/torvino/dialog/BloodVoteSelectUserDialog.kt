/*
 * Lets the player pick one seated player from a three-column grid and sends that player's uid as
 * command 6008. selectedSeat is the shared state: an avatar tap in the adapter sets it, binding
 * reads it to place the selection mask, and submitVote reads it to send the request. The confirm
 * button is enabled on the first tap. The reply comes back through BloodVoteSelectUserCmdListener
 * and the companion onSelectResponse; success closes the dialog and an error shows a toast.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BloodVoteSelectUserDialogBinding
import com.talvavia.werewolfkill.databinding.BloodVoteSelectUserDialogItemBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo
import com.talvavia.werewolfkill.widget.BoldSpan
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter

class BloodVoteSelectUserDialog(private val activity: TorviNoRoomActivity) :
    BaseAppCompatDialog(activity) {
    private lateinit var binding: BloodVoteSelectUserDialogBinding
    /**
     * Stays null until an avatar is tapped; submitVote does nothing while it is null.
     */
    private var selectedSeat: SeatInfo? = null

    private val seatAdapter =
        object : QuickAdapter<BloodVoteSelectUserDialogItemBinding, SeatInfo>(
            BloodVoteSelectUserDialogItemBinding::class.java
        ) {
            override fun onBindViewHolder(
                holder: Holder<BloodVoteSelectUserDialogItemBinding>,
                position: Int,
            ) {
                val seatInfo = items[position]
                // The user can be missing for a seat. The seat number is still shown, but the
                // avatar and name are cleared.
                val user = activity.getUser(seatInfo.uid)
                holder.binding.tvSeatNo.text = seatInfo.seat.toString()

                if (user != null) {
                    ImageLoadUtils.loadImageDefault(user.avatar, holder.binding.ivAvatar)
                    holder.binding.tvName.text = user.nickname
                } else {
                    // Clearing matters because a recycled holder would otherwise keep the previous
                    // user's picture and name.
                    holder.binding.ivAvatar.setImageDrawable(null)
                    holder.binding.tvName.text = ""
                }

                // The mask shows only on the row whose SeatInfo equals selectedSeat.
                holder.binding.selectMaskView.visibility =
                    if (selectedSeat == seatInfo) View.VISIBLE else View.INVISIBLE

                holder.binding.ivAvatar.setOnClickListener {
                    selectedSeat = seatInfo
                    enableConfirmButton()
                    // Rebinding every row moves the mask from the old selection to the new one.
                    notifyDataSetChanged()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BloodVoteSelectUserDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        val builder = SpannableStringBuilder(ResUtil.getString(R.string.bt_vote_select_tip2))
        val start = context.resources.getInteger(R.integer.bt_vote_select_tip2_highlight_start)
        val len = context.resources.getInteger(R.integer.bt_vote_select_tip2_highlight_len)
        // Bolds the characters from start up to start + len; start 4 and len 3 bold the characters
        // at indices 4 to 6. setSpan throws if that range runs past the string's length.
        builder.setSpan(BoldSpan(), start, start + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip2.text = builder

        binding.rvList.layoutManager = GridLayoutManager(context, 3)
        binding.rvList.adapter = seatAdapter


        // Keeps seats with a positive uid and a non-zero seat number, sorted by seat ascending.
        // For example, seat 0 with uid 9, seat 2 with uid 0, seat 3 with uid 4 and seat 1 with uid
        // 7 leave seats 1 and 3.
        val seatInfos = activity.gameInfo.seatInfoMap.values.asIterable()
            .filter {
                it.uid > 0 && it.seat != 0
            }.sortedBy { it.seat }
        seatAdapter.setItems(seatInfos)


        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            submitVote()
        }
        
        // The content panel may be at most the screen height minus 40 dp, converted to pixels.
        val screenHeight = ScreenUtil.getScreenHeight() - DimenUtil.dpToPx(40f)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.dialogLayout)
        constraintSet.constrainMaxHeight(binding.contentPanel.id,screenHeight)
        // The delayed transition must begin before applyTo so that the constraint change is
        // animated.
        TransitionManager.beginDelayedTransition(binding.dialogLayout)
        constraintSet.applyTo(binding.dialogLayout)
    }


    private fun enableConfirmButton() {
        // Nothing disables the button again, so it stays enabled once any seat has been picked.
        binding.btnConfirm.isEnabled = true
    }

    private fun submitVote() {
        val seatInfo = selectedSeat ?: return
        // The request carries the seat's uid, not its seat number.
        val request = CmdGenerator.sendTargetUid6008(seatInfo.uid)
        SocketInstance.getInstance()
            .sendRequest(request, "REQUEST_TAG_BLOOD_TOWER", BloodVoteSelectUserCmdListener(this))
    }

    /**
     * 投票接口返回，需要是投票成功后才关闭界面，其他情况toast提示
     */
    private fun onSelectResponse(commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
        // On an error the dialog stays open so another seat can be picked; any reply without an
        // error closes it, whatever the body holds.
        if (null != error) {
            ToastUtil.show2(error.errStr)
        } else {
            dismiss()
        }
        return true
    }

    companion object {
        /**
         * Reply to the vote; BloodVoteSelectUserCmdListener passes it on.
         */
        @JvmStatic
        fun onSelectResponse(dialog: BloodVoteSelectUserDialog, commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            // Forwards to the private instance method so the listener can reach it.
            return dialog.onSelectResponse(commandIn, body, error)
        }
    }
}
