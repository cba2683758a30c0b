/*
 * Creates library rows that share the fragment's DisposableBundle and IKTVHelper, and binds each
 * row with its item and position.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.repo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.SongRepoItemBinding;
import com.talvavia.werewolfkill.view.voiceroom.model.SongRepoItem;
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper;

public class SongRepoAdapter extends BaseRecyclerAdapter<SongRepoItem, SongItemVH> {

    private DisposableBundle disposables;
    private final IKTVHelper ktvHelper;

    public SongRepoAdapter(DisposableBundle disposables, IKTVHelper ktvHelper) {
        this.disposables = disposables;
        this.ktvHelper = ktvHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull SongItemVH holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setDataAt(getItem(position), position);
    }

    @NonNull
    @Override
    public SongItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SongRepoItemBinding binding = SongRepoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every holder gets the bundle and helper references taken when the adapter was built, so
        // a helper set on the fragment later does not reach them.
        return new SongItemVH(binding, disposables, ktvHelper);
    }
}
