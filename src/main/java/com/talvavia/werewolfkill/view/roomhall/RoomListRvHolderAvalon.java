/*
 * Holds the Avalon item binding and gives its root view to the base holder as the item view, so
 * the adapter reaches every row view through the public binding field.
 */
package com.talvavia.werewolfkill.view.roomhall;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.RoomListItemAvalonBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;

public class RoomListRvHolderAvalon extends BaseRecyclerAdapter.BaseViewHolder<CMD_1055_RoomHallBtItem.RoomItem> {
    public RoomListItemAvalonBinding binding;

    public RoomListRvHolderAvalon(RoomListItemAvalonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
