/*
 * Binds couple ranking rows. Each row shows a rank number, both partners' avatars with the same
 * two-colour border, a ring, both nicknames with noble levels, and the love value. Tapping either
 * avatar calls the shared item listener with the whole RankCp and its position.
 */
package com.talvavia.werewolfkill.view.rank.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RankCoupleNewItemBinding;
import com.talvavia.werewolfkill.view.rank.bean.RankCp;

public class RankCoupleAdapter extends BaseRecyclerAdapter<RankCp, RankCoupleAdapter.RankCoupleVH> {
    protected int tabType;
    protected int subTabType;

    public RankCoupleAdapter(int tabType, int subTabType, OnItemClickListener<RankCp> itemClickListener) {
        super(itemClickListener);
        this.tabType = tabType;
        this.subTabType = subTabType;
    }


    @Override
    public void onBindViewHolder(@NonNull RankCoupleVH holder, int position) {
        // The shown rank is the list position plus 4, so the first row reads 4 and the tenth reads
        // 13.
        holder.binding.rank.setText(String.valueOf(position + 4));
        RankCp rankCp = CollectionUtil.getAt(items, position);
        holder.binding.rankCoupleUserAvatar.showAvatar(rankCp.avatar);
        holder.binding.ring.showRing(rankCp.ring_id);
        holder.binding.rankCoupleCpUserAvatar.showAvatar(rankCp.cp_avatar);

        // Both avatars get the same two ARGB colours, 0xffdddddd and 0xffa1a5ae, and a frame width
        // from the avatar_frame_width dimension. These are set on every bind.
        holder.binding.rankCoupleUserAvatar.setBorder(new int[]{0xffdddddd, 0xffa1a5ae}, ResUtil.getDimenPixelSize(R.dimen.avatar_frame_width));
        holder.binding.rankCoupleCpUserAvatar.setBorder(new int[]{0xffdddddd, 0xffa1a5ae}, ResUtil.getDimenPixelSize(R.dimen.avatar_frame_width));

        holder.binding.nickname.setText(rankCp.nickname.trim());
        holder.binding.nickname.setNobleLevel(rankCp.my_noble_level);

        holder.binding.cpNickname.setText(rankCp.cp_nickname.trim());
        holder.binding.cpNickname.setNobleLevel(rankCp.cp_noble_level);
        holder.binding.loveVal.setText(String.valueOf(rankCp.love_value));
        // Both avatars report the same item and position, so these arguments alone do not tell the
        // listener which partner was tapped.
        holder.setClickListener(holder.binding.rankCoupleUserAvatar, rankCp, position, itemClickListener);
        holder.setClickListener(holder.binding.rankCoupleCpUserAvatar, rankCp, position, itemClickListener);

    }

    @NonNull
    @Override
    public RankCoupleVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankCoupleNewItemBinding binding = RankCoupleNewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RankCoupleVH(binding);
    }


    public static class RankCoupleVH extends BaseRecyclerAdapter.BaseViewHolder<RankCp> {
        public RankCoupleNewItemBinding binding;

        /**
         * Keeps the inflated binding so onBindViewHolder reaches the row's views without lookups.
         */
        public RankCoupleVH(RankCoupleNewItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }


    }
}
