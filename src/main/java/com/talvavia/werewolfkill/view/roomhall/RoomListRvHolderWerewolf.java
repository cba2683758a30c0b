/*
 * Holds the werewolf item binding and gives its root view to the base holder as the item view, so
 * the adapter reaches every row view through the binding field.
 */
package com.talvavia.werewolfkill.view.roomhall;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.RoomListItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomHallItem;

public class RoomListRvHolderWerewolf extends BaseRecyclerAdapter.BaseViewHolder<RoomHallItem> {
    public RoomListItemBinding binding;

    public RoomListRvHolderWerewolf(RoomListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
