/*
 * Binds the list of online users to rows built from RoomOnlineItemBinding. Each row gets a
 * BtRoomOnlineItemVH that shares the adapter's click listener and room activity. The activity is
 * passed on because the holder reads seat and owner data from it.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.online;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RoomOnlineItemBinding;
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public class BtRoomOnlineAdapter extends BaseRecyclerAdapter<IUser, BtRoomOnlineItemVH> {
    private TorviNoRoomActivity activity;

    public BtRoomOnlineAdapter(OnItemClickListener<IUser> itemClickListener, TorviNoRoomActivity activity) {
        super(itemClickListener);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull BtRoomOnlineItemVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base class binds first; after that the holder gets the item and its position.
        holder.setDataAt(getItem(position), position);
    }

    @NonNull
    @Override
    public BtRoomOnlineItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while leaving attachment to the RecyclerView.
        RoomOnlineItemBinding binding = RoomOnlineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BtRoomOnlineItemVH(itemClickListener, binding, activity);
    }
}
