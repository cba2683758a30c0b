/*
 * Fills a tip row by parsing the message's msgContent as HTML, so markup in the content shows up
 * as styled text.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.text.Html
import com.talvavia.werewolfkill.databinding.AvalonTipItemLayoutBinding
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

class AvalonMessageVH_TIP(private val binding: AvalonTipItemLayoutBinding) :
    AvalonMessageVH(binding.root) {

    override fun bindMessage(data: GameMsg) {
        binding.tvMsg.text = Html.fromHtml(data.msgContent)
    }

}
