/*
 * Shows EmoticonInfo items and, in edit mode, lets the user toggle each one into a shared
 * selection list. Binding draws the image through the view holder, shows or hides the selection
 * badge from editMode, and wires a click that toggles the selection before passing the item to the
 * send listener. getSelectedIds turns the selection into a comma-joined id string.
 */
package com.talvavia.werewolfkill.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.EmoticonInfo
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.ManageEmoticonItemLayoutBinding

class ManageEmoticonAdapter(private val sendListener: EmoticonSendListener) :
    BaseRecyclerAdapter<EmoticonInfo, ManageEmoticonAdapter.ChatEmoticonVH>() {
    /**
     * Read only in onBindViewHolder, so after changing it the caller must rebind (for example with
     * notifyDataSetChanged) for the badges to appear or hide.
     */
    var editMode = false
    /**
     * Membership is checked with contains, so it relies on EmoticonInfo equality. The list
     * survives rebinding and is emptied only by clearSelection.
     */
    val selected: ArrayList<EmoticonInfo> = ArrayList()

    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    /**
     * Joins the ids with commas and drops the trailing one: ids 3 and 7 give "3,7", and an empty
     * selection gives "".
     */
    fun getSelectedIds(): String {
        val sb = StringBuilder()
        if (selected.size > 0) {
            for (emoticonInfo in selected) {
                sb.append(emoticonInfo.id).append(",")
            }
            sb.deleteCharAt(sb.length - 1)
            return sb.toString()
        }
        return ""
    }


    fun updateSelectIcon(holder: ChatEmoticonVH, itemData: EmoticonInfo) {
        if (selected.contains(itemData)) {
            holder.binding.chatEmoticonSelect.setImageResource(R.drawable.ic_manage_emoticon_item_selected)
        } else {
            holder.binding.chatEmoticonSelect.setImageResource(R.drawable.ic_manage_emoticon_item_unselected)
        }
    }

    override fun onBindViewHolder(holder: ChatEmoticonVH, position: Int) {
        val itemData = getItem(position)
        holder.setData(itemData)
        // A null item ignores the click. In edit mode the toggle refreshes only this holder's
        // badge, and the listener is called in both modes.
        holder.itemView.setOnClickListener {
            itemData ?: return@setOnClickListener

            if (editMode) {
                if (!selected.contains(itemData)) {
                    selected.add(itemData)
                } else {
                    selected.remove(itemData)
                }
                updateSelectIcon(holder, itemData)
            }

            sendListener.onEmoticonSend(itemData)
        }
        if (editMode) {
            holder.binding.chatEmoticonSelect.visibility = View.VISIBLE
            updateSelectIcon(holder, itemData)
        } else {
            holder.binding.chatEmoticonSelect.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatEmoticonVH {
        return ChatEmoticonVH(
            ManageEmoticonItemLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Sets the image for its item: id -100 shows a fixed selector drawable, and any other id shows
     * a placeholder, then loads path with a corner radius of 4.
     */
    class ChatEmoticonVH(val binding: ManageEmoticonItemLayoutBinding) :
        BaseViewHolder<EmoticonInfo>(binding.root) {
        override fun setData(info: EmoticonInfo?) {
            super.setData(info)
            info?.apply {
                if (id == -100L) {
                    binding.chatEmoticonIv.setImageResource(R.drawable.selector_add_emoticon)
                } else {
                    binding.chatEmoticonIv.setImageResource(R.drawable.emoticon_default_bg)
                    ImageLoadUtils.loadRoundedImage(path, binding.chatEmoticonIv, 4)
                }
            }
        }
    }

    interface EmoticonSendListener {
        fun onEmoticonSend(info: EmoticonInfo)
    }

}
