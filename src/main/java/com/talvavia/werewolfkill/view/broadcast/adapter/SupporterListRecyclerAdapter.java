/*
 * Fills the horizontal strip of users who liked a broadcast, one cell per BroadcastSupporter,
 * showing the avatar, nickname and a relative like time. Tapping a cell opens that user's profile
 * with the Context stored when the holder was created. BroadcastListRecyclerAdapter builds a new
 * instance for each row and passes it that row's supporters.
 */
package com.talvavia.werewolfkill.view.broadcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.BroadcastSupporterListItemBinding;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastSupporter;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class SupporterListRecyclerAdapter extends BaseRecyclerAdapter<BroadcastSupporter, SupporterListRecyclerAdapter.SupporterListVH> {

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind, and used to start the
     * profile screen from a tap.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull SupporterListVH holder, int position) {
        final BroadcastSupporter supporter = CollectionUtil.getAt(items, position);
        ImageLoadUtils.loadImageDefault(supporter.avatar, holder.binding.supporterAvatar);
        holder.binding.supporterName.setText(supporter.nickname);
        // The relative like time is placed into the template_praise_time string instead of being
        // shown alone.
        holder.binding.supportTime.setText(ResUtil.getFormattedString(R.string.template_praise_time,
                TimeUtil.formatRelativeTime(supporter.like_time)));

        // A new listener is set on every bind, replacing the previous one, so a reused cell always
        // opens the supporter it now shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(context, supporter.uid);
            }
        });

    }

    @NonNull
    @Override
    public SupporterListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final BroadcastSupporterListItemBinding binding = BroadcastSupporterListItemBinding.inflate(inflater, parent, false);
        return new SupporterListVH(binding);

    }

    public static class SupporterListVH extends BaseViewHolder<BroadcastSupporter> {

        public BroadcastSupporterListItemBinding binding;

        public SupporterListVH(BroadcastSupporterListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
