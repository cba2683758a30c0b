/*
 * Binds user ranking rows shared by three boards, chosen by tabType. Each row shows a rank number,
 * an avatar with a frame, and a nickname with its noble level. It then shows either a charm view
 * or a noble view, plus one labelled value. The whole row is clickable and reports the
 * UserInfoMini and its position.
 */
package com.talvavia.werewolfkill.view.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RankUserNewItemBinding;

public class RankUserAdapter extends BaseRecyclerAdapter<UserInfoMini, RankUserAdapter.RankUserVH> {
    protected int tabType;
    protected int subTabType;

    public RankUserAdapter(int tabType, int subTabType, OnItemClickListener<UserInfoMini> itemClickListener) {
        super(itemClickListener);
        this.tabType = tabType;
        this.subTabType = subTabType;
    }


    @Override
    public void onBindViewHolder(@NonNull RankUserVH holder, int position) {
        UserInfoMini item = CollectionUtil.getAt(items, position);
        // The shown rank is position plus 4, so position 2 reads 6.
        holder.binding.rank.setText(String.valueOf(position + 4));

        holder.binding.rankUserAvatar.showAvatar(item.avatar, item.current_avatar);
        holder.binding.rankUserAvatar.setBorder(new int[]{0xffdddddd, 0xffa1a5ae}, ResUtil.getDimenPixelSize(R.dimen.avatar_frame_width));

        holder.binding.nickname.setText(item.nickname.trim());
        holder.binding.nickname.setNobleLevel(item.noble_level);


        // Tabs 0 and 1 set total_charm on the charm view and hide the noble view. Tab 2 sets the
        // noble level and hides the charm view. Any other tabType changes neither view.
        if (tabType == 0 || tabType == 1) {
            holder.binding.charmView.setCharm(item.total_charm);
            holder.binding.nobleView.setVisibility(View.GONE);
        } else if (tabType == 2) {
            holder.binding.nobleView.setNobleLevel(item.noble_level);
            holder.binding.charmView.setVisibility(View.GONE);
        }

        // The value column also follows tabType. Tab 0 shows charm under total_charm, tab 1 shows
        // win_times under weekly_total_win, and tab 2 shows coin under existing_gold. Other values
        // set neither title nor value.
        if (tabType == 0) {
            holder.binding.descTitle.setText(R.string.total_charm);
            holder.binding.descVal.setText(String.valueOf(item.charm));
        } else if (tabType == 1) {
            holder.binding.descTitle.setText(R.string.weekly_total_win);
            holder.binding.descVal.setText(String.valueOf(item.win_times));
        } else if (tabType == 2) {
            holder.binding.descTitle.setText(R.string.existing_gold);
            holder.binding.descVal.setText(String.valueOf(item.coin));
        }
        // The listener gets the same item object that was bound, with its adapter position at bind
        // time.
        holder.setClickListener(holder.binding.getRoot(),item,position,itemClickListener);
    }

    @NonNull
    @Override
    public RankUserVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankUserNewItemBinding binding = RankUserNewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RankUserVH(binding);
    }

    public static class RankUserVH extends BaseRecyclerAdapter.BaseViewHolder<UserInfoMini> {
        public RankUserNewItemBinding binding;

        public RankUserVH(RankUserNewItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }
    }

}
