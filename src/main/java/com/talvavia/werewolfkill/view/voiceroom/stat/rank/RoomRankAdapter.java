/*
 * Supplies the room rank list, creating each row as a RoomRankItemVH inflated from
 * RoomRankItemBinding and not attached to the parent, since the RecyclerView attaches it.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat.rank;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.RoomRankItemBinding;

public class RoomRankAdapter extends BaseRecyclerAdapter<UserInfoMini, RoomRankItemVH> {

    @Override
    public void onBindViewHolder(@NonNull RoomRankItemVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // The adapter position is passed with the item because RoomRankItemVH.setData reads
        // this.position to choose the rank icon, the rank number and the top-row background.
        holder.setDataAt(getItem(position), position);
    }

    @NonNull
    @Override
    public RoomRankItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoomRankItemBinding binding = RoomRankItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomRankItemVH(binding);
    }
}
