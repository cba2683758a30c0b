package com.talvavia.werewolfkill.view.roomhall;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.RoomListItemTorviNoBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;

/**
 * Holds the TorviNo item binding, whose root view is the item view given to the base holder.
 */
public class RoomListRvHolderTorviNo extends BaseRecyclerAdapter.BaseViewHolder<CMD_1055_RoomHallBtItem.RoomItem> {
    public RoomListItemTorviNoBinding binding;

    public RoomListRvHolderTorviNo(RoomListItemTorviNoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
