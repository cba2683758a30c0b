/*
 * Binds one game message row. Type 101 shows the content in the system notice view. Every other
 * type uses the main message view, and type 100 gets a colored announcement header with an icon in
 * front of its content.
 */
package com.talvavia.werewolfkill.view.torvino.viewholder

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.lang.CenterAlignImageSpan
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.TorviNoMessageItemLayoutBinding
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

class BloodTWMessageVH_OLD(
        private val binding: TorviNoMessageItemLayoutBinding
) : BloodTWMessageVH(binding.root) {


    /**
     * Message types other than 100 get an empty builder, so only their content is shown.
     */
    private fun buildMessageText(msg: GameMsg): SpannableStringBuilder {
        var target = SpannableStringBuilder("")
        if (msg.msgType == 100) {
            val drawable = ResUtil.getDrawable(R.drawable.xml_live_host_tip_icon).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            val imageSpan = CenterAlignImageSpan(drawable)
            target = SpannableStringBuilder("icon 房间公告\n")
            // The color span covers the whole header. Because it is inclusive at its end, it also
            // takes in the content that bindMessage appends, so announcement content gets the
            // header color too.
            target.setSpan(ForegroundColorSpan(Color.parseColor("#FF8827")), 0, target.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // The image span draws the drawable over the first four characters, the word icon.
            target.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return target
    }

    override fun bindMessage(data: GameMsg) {
        if (data.msgType == 101) {
            binding.tvMsg.visibility = View.GONE
            binding.tvSystemNotice.visibility = View.VISIBLE
            binding.tvSystemNotice.text = data.msgContent
        } else {
            binding.tvMsg.visibility = View.VISIBLE
            binding.tvSystemNotice.visibility = View.GONE
            val text = buildMessageText(data)
            // Type 100 content is appended as plain text; all other types go through Html.fromHtml
            // and keep its styling.
            binding.tvMsg.text = text.append(if (data.msgType== 100) data.msgContent else Html.fromHtml(data.msgContent))
        }
    }


}
