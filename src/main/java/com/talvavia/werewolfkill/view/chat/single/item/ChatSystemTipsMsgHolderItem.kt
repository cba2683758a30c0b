/*
 * Shows a system tip message as text, turning each valid link range into a purple clickable span
 * that opens its deeplink through JumpHelper.
 */
package com.talvavia.werewolfkill.view.chat.single.item

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.werewolfkill.common.webprotocol.helper.JumpHelper
import com.talvavia.werewolfkill.databinding.ChatSystemTipsMsgItemBinding
import com.talvavia.werewolfkill.widget.span.CustomClickSpan

/**
 * 聊天中的系统提示消息
 */
class ChatSystemTipsMsgHolderItem(val binding: ChatSystemTipsMsgItemBinding) :
    ChatMsgBaseHolderItem(binding.root) {

    init {
        // Without LinkMovementMethod the click spans would not receive taps.
        binding.tvMsgTips.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindMessage(msg: IChatMsg?, position: Int, containsList: Boolean) {
        if (msg == null) return
        // Messages without links get their plain text set directly; a null message leaves the view
        // unchanged.
        if (msg.links.isNullOrEmpty()) {
            binding.tvMsgTips.text = msg.text
        } else {
            val spanText = SpannableString(msg.text)
            for (linkInfo in msg.links) {
                val start = linkInfo.startIndex
                val end = linkInfo.endIndex
                val link = linkInfo.deeplink
                // Skips ranges that are empty, reversed or past the end of the text, since setSpan
                // rejects such ranges.
                if (start >= 0 && start < end && end <= msg.text.length) {
                    val span = CustomClickSpan(
                        Color.parseColor("#9966FF"),
                    ) { JumpHelper.openUrl(binding.tvMsgTips.context, link) }
                    spanText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvMsgTips.text = spanText
        }
    }

    override fun updateStatus(msg: IChatMsg?) {

    }
}
