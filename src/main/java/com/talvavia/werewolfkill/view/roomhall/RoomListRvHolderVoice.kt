/*
 * Holds the inflated voice-room card binding, so that RoomListRvAdapterVoice can reach the cover,
 * name and info views directly while binding.
 */
package com.talvavia.werewolfkill.view.roomhall

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.RoomListItemTurtleOrDrawBinding
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem

class RoomListRvHolderVoice(binding: RoomListItemTurtleOrDrawBinding) :
    BaseRecyclerAdapter.BaseViewHolder<CMD_1055_RoomHallBtItem.RoomItem?>(binding.root) {
    val binding: RoomListItemTurtleOrDrawBinding


    init {
        this.binding = binding
    }
}
