/*
 * Fills one sticker grid page. Each EmoticonInfo becomes a cell that loads its image from the
 * item's path and reports taps through the send listener shared with ChatEmojiAdapter. The owning
 * grid holder fills it with setItems or addItems and reads lastEmoticonId as the cursor for the
 * next page.
 */
package com.talvavia.werewolfkill.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.EmoticonInfo
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.ChatEmoticonItemLayoutBinding

class ChatEmoticonAdapter(private val sendListener: ChatEmojiAdapter.EmoticonSendListener) : BaseRecyclerAdapter<EmoticonInfo, ChatEmoticonAdapter.ChatEmoticonVH>() {
    /**
     * Returns 0 when the list is null or empty, otherwise the last item's id. For example, items
     * ending with id 57 give 57. Callers treat any value not above 0 as having no cursor.
     */
    val lastEmoticonId: Long
        get() {
            if (items == null || items.isEmpty()) {
                return 0
            }
            return items.last().id
        }

    override fun onBindViewHolder(holder: ChatEmoticonVH, position: Int) {
        val emoticonInfo = getItem(position)
        holder.setData(emoticonInfo)
        // The listener is set on every bind and captures this position's item, so a recycled view
        // reports the item it now shows. The -100 placeholder is sent like any other item.
        holder.itemView.setOnClickListener { v: View? ->
            if (emoticonInfo != null) {
                sendListener.send(emoticonInfo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatEmoticonVH {
        val binding =
            ChatEmoticonItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatEmoticonVH(binding)
    }

    class ChatEmoticonVH(private val binding: ChatEmoticonItemLayoutBinding) :
        BaseRecyclerAdapter.BaseViewHolder<EmoticonInfo>(binding.root) {
        override fun setData(data: EmoticonInfo?) {
            super.setData(data)
            if (data == null) {
                return
            }
            // Id -100 marks the placeholder entry, which shows a fixed image
            if (data.id == -100L) {
                binding.chatEmoticonIv.setImageResource(R.drawable.icon_web_emo_add_new)
            } else {
                // Resetting to the placeholder first clears the image a recycled view still holds
                // from its previous item while the new one loads.
                binding.chatEmoticonIv.setImageResource(R.drawable.bg_placeholder_w_f4f2f2_r_16)
                ImageLoadUtils.loadRoundedImageFull(
                    data.path, binding.chatEmoticonIv, 4, R.drawable.bg_placeholder_w_f4f2f2_r_16,
                    R.drawable.bg_placeholder_w_f4f2f2_r_16, null
                )
            }
        }
    }
}
