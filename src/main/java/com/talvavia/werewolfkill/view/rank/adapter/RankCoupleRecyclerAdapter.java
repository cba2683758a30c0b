/*
 * Binds rows of the couple leaderboard. Each row gets the rank badge, both partners' avatars and
 * nicknames, the ring and the love value, and the rising icon unless rankType is 3. Taps on either
 * avatar pass the same RankCp and position to the shared item listener.
 */
package com.talvavia.werewolfkill.view.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RankCoupleItemBinding;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.view.rank.bean.RankCp;

public class RankCoupleRecyclerAdapter extends BaseRankAdapter<RankCp, RankCoupleRecyclerAdapter.RankCoupleVH> {

    public RankCoupleRecyclerAdapter(int metric, int rankType, OnItemClickListener<RankCp> listener) {
        super(metric, rankType, listener);
    }

    @Override
    protected RankCoupleVH createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankCoupleItemBinding binding = RankCoupleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RankCoupleVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RankCoupleVH holder, int position) {
        Object item = getItem(position);
        // Any item that is not a RankCp is skipped, so the holder keeps whatever it showed before.
        if (!(item instanceof RankCp)) {
            return;
        }

        bindRankBadge(holder.binding.rank, position);
        RankCp cp = (RankCp) item;
        // Each avatar view takes two values, the avatar and the current avatar, for the user and
        // then for the partner.
        holder.binding.rankCoupleUserAvatar.showAvatar(cp.avatar, cp.current_avatar);
        holder.binding.ring.showRing(cp.ring_id);
        holder.binding.rankCoupleCpUserAvatar.showAvatar(cp.cp_avatar, cp.cp_current_avatar);
        // Both nicknames must be non-null here, because trim is called on them without a check.
        holder.binding.nickname.setText(cp.nickname.trim());
        holder.binding.cpNickname.setText(cp.cp_nickname.trim());
        // String.valueOf makes the number text; setText with a bare int would treat it as a string
        // resource id.
        holder.binding.loveVal.setText(String.valueOf(cp.love_value));
        holder.binding.iconRising.setVisibility(rankType == 3 ? View.GONE : View.VISIBLE);

        // 绑定点击事件
        holder.setClickListener(holder.binding.rankCoupleUserAvatar, cp, position, itemClickListener);
        // Only the two avatars are tap targets, and both send the same pair object and position,
        // so the listener gets the couple rather than the tapped person.
        holder.setClickListener(holder.binding.rankCoupleCpUserAvatar, cp, position, itemClickListener);
    }

    /**
     * Keeps the generated binding so that onBindViewHolder reaches each view directly.
     */
    public static class RankCoupleVH extends BaseRecyclerAdapter.BaseViewHolder<RankCp> {
        public RankCoupleItemBinding binding;

        public RankCoupleVH(RankCoupleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
