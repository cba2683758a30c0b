/*
 * Binds the picked-song queue to rows. Each row holder is built with the shared IKTVHelper so its
 * buttons can act on the queue. Each bind also passes the row's position, because the holder
 * treats rows 0 and 1 differently from the rest.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.pick;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.SongPickItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;

public class SongPickAdapter extends BaseRecyclerAdapter<PickSongBean, SongPickItemVH> {

    private IKTVHelper ktvHelper;

    public SongPickAdapter(IKTVHelper ktvHelper) {
        this.ktvHelper = ktvHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull SongPickItemVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder uses the position to set button visibility and to add or remove the playing
        // icon.
        holder.setDataAt(getItem(position), position);
    }

    @NonNull
    @Override
    public SongPickItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SongPickItemBinding binding = SongPickItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SongPickItemVH(ktvHelper, binding);
    }
}
