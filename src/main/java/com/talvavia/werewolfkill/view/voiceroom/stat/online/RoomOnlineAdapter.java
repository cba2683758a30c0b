/*
 * Binds MultiUserSimpleInfo entries of the online list to RoomOnlineItemVH rows and passes the
 * adapter's item click listener to each holder it creates.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat.online;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RoomOnlineItemBinding;

public class RoomOnlineAdapter extends BaseRecyclerAdapter<MultiUserSimpleInfo.Entry, RoomOnlineItemVH> {

    public RoomOnlineAdapter(OnItemClickListener<MultiUserSimpleInfo.Entry> itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomOnlineItemVH holder, int position) {
        // The base class binding runs first, then the holder fills itself from the entry and its
        // position.
        super.onBindViewHolder(holder, position);
        holder.setDataAt(getItem(position), position);
    }

    @NonNull
    @Override
    public RoomOnlineItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches the row itself.
        RoomOnlineItemBinding binding = RoomOnlineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomOnlineItemVH(itemClickListener, binding);
    }
}
