/*
 * Shows a confirmation dialog whose description has a bold range. On confirm, it sends a 6008
 * command through the shared socket instance under the tag REQUEST_TAG_BLOOD_TOWER, with a
 * PartyWolfVoteCmdListener bound to this dialog. The companion's onVoteResponse takes a dialog
 * plus a reply and either toasts the error or dismisses that dialog.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.TextView
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.PartyWolfVoteDialogBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.widget.BoldSpan

class PartyWolfVoteDialog(private val activity: TorviNoRoomActivity) :
    BaseAppCompatDialog(
        activity
    ) {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PartyWolfVoteDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartyWolfVoteDialogBinding.inflate(LayoutInflater.from(context))
        this.setContentView(binding.root)
        val spannable = SpannableStringBuilder(ResUtil.getString(R.string.party_wolf_vote_dialog_desc))
        // The bold range comes from two integer resources and is not measured, so both must match
        // the string in every locale. With start 4 and length 3 the span covers characters 4 to 6.
        // If start plus length runs past the text length, setSpan throws.
        val startIndex = context.resources.getInteger(R.integer.party_wolf_vote_dialog_desc_start_index)
        val spanLength = context.resources.getInteger(R.integer.party_wolf_vote_dialog_desc_length)
        spannable.setSpan(BoldSpan(), startIndex, spanLength + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (binding.contentPanel.getChildAt(0) as TextView).text = spannable
        binding.btnCancel.setOnClickListener { dismiss() }
        // Confirm does not dismiss here, so the dialog stays open while the request is in flight.
        binding.btnConfirm.setOnClickListener {
            sendVote()
        }
    }

    // 投票
    private fun sendVote() {
        val gaId = 0L
        val cmdOut: CommandOut = CmdGenerator.sendTargetUid6008(gaId)
        SocketInstance
            .getInstance()
            .sendRequest(cmdOut,
                "REQUEST_TAG_BLOOD_TOWER",
                PartyWolfVoteCmdListener(this))
    }

    companion object {
        @JvmStatic
        fun onVoteResponse(dialog: PartyWolfVoteDialog, cmdIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return true
            }
            dialog.dismiss()
            return true
        }
    }
}
