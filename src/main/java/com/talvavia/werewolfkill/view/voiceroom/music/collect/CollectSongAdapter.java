/*
 * Recycler adapter for collected songs that inflates a SongRepoItemBinding per row into a
 * CollectVH. Each holder receives the base class's item click listener and the ktvHelper given
 * here, which the holder uses for its pick button.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.collect;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.SongRepoItemBinding;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepoItem;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;

public class CollectSongAdapter extends BaseRecyclerAdapter<SongRepoItem, CollectVH> {

    private final IKTVHelper ktvHelper;

    public CollectSongAdapter(OnItemClickListener<SongRepoItem> listener, IKTVHelper ktvHelper) {
        super(listener);
        this.ktvHelper = ktvHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // Passes the row position along with the item; CollectVH's setData uses a position when it
        // wires the collect click.
        holder.setDataAt(getItem(position), position);
    }


    @NonNull
    @Override
    public CollectVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SongRepoItemBinding binding = SongRepoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CollectVH(binding, itemClickListener, ktvHelper);
    }
}
