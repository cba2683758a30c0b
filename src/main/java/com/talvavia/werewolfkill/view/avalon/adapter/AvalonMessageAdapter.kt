/*
 * Turns a list of GameMsg into chat rows, picking one of three row holders from each message's
 * chatType. getItemViewType reports chatType, onCreateViewHolder maps that value to a layout and
 * holder, and onBindViewHolder hands the message to the holder's bindMessage.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.AvalonSystemMessageItemLayoutBinding
import com.talvavia.werewolfkill.databinding.AvalonTipItemLayoutBinding
import com.talvavia.werewolfkill.databinding.BloodMsgItemChatTextBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.viewholder.AvalonMessageVH_PUB
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

class AvalonMessageAdapter(private val roomActivity: AvalonRoomActivity) :
    BaseRecyclerAdapter<GameMsg, AvalonMessageVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvalonMessageVH {
        // chatType -3 builds a tip row and 3 a public chat row, which also gets the room activity
        // and parent; any other value, unknown ones included, falls back to the system row.
        return when (viewType) {
            -3 -> AvalonMessageVH_TIP(
                AvalonTipItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            3 ->
                AvalonMessageVH_PUB(
                    roomActivity,
                    BloodMsgItemChatTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), parent
                )
            else -> AvalonMessageVH_SYS(
                AvalonSystemMessageItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).chatType
    }

    /**
     * Only bindMessage fills the row here, so each holder type decides how its message looks.
     */
    override fun onBindViewHolder(holder: AvalonMessageVH, position: Int) {
        holder.bindMessage(getItem(position))
    }
}
