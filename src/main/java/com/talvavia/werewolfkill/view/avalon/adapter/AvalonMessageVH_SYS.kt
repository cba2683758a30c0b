/*
 * Fills a system message row by parsing the message's msgContent as HTML, so markup in the content
 * shows up as styled text in the row.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.text.Html
import com.talvavia.werewolfkill.databinding.AvalonSystemMessageItemLayoutBinding
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

class AvalonMessageVH_SYS(private val binding: AvalonSystemMessageItemLayoutBinding) :
    AvalonMessageVH(binding.root) {

    override fun bindMessage(data: GameMsg) {
        binding.tvMsg.text = Html.fromHtml(data.msgContent)
    }
}
