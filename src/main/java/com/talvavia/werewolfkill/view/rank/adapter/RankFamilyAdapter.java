/*
 * Binds family ranking rows: rank number, a family avatar built from icon, accessory and level,
 * then name and power. The score title depends on the sub tab. A tap anywhere on the row goes to
 * the item listener.
 */
package com.talvavia.werewolfkill.view.rank.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RankFamilyNewItemBinding;

public class RankFamilyAdapter extends BaseRecyclerAdapter<FamilyInfo, RankFamilyAdapter.RankFamilyVH> {
    protected int tabType;
    protected int subTabType;

    public RankFamilyAdapter(int tabType, int subTabType, OnItemClickListener<FamilyInfo> itemClickListener) {
        super(itemClickListener);
        this.tabType = tabType;
        this.subTabType = subTabType;
    }


    @Override
    public void onBindViewHolder(@NonNull RankFamilyVH holder, int position) {
        FamilyInfo familyInfo = CollectionUtil.getAt(items, position);
        // familyInfo is already typed FamilyInfo, so this test fails only for null. A null item
        // returns before any view is touched.
        if (!(familyInfo instanceof FamilyInfo)) {
            return;
        }
        // The shown rank is position plus 4, so position 0 reads 4.
        holder.binding.rank.setText(String.valueOf(position + 4));

        // These values match the family sub tab types 1 and 3 built in RankTab. Type 3 gets the
        // accumulated score title and type 1 the today title; any other value sets no title here.
        if (subTabType == 3) {
            holder.binding.powerTitle.setText(R.string.accumulated_score);
        } else if (subTabType == 1) {
            holder.binding.powerTitle.setText(R.string.accumulated_score_today);
        }

        holder.binding.rankFamilyAvatar.setFamilyInfo(familyInfo.icon, familyInfo.current_accessory, familyInfo.level);
        holder.binding.nickname.setText(familyInfo.name);
        holder.binding.power.setText(String.valueOf(familyInfo.power));
        holder.setClickListener(holder.binding.getRoot(),familyInfo,position,itemClickListener);
    }

    @NonNull
    @Override
    public RankFamilyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankFamilyNewItemBinding binding = RankFamilyNewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RankFamilyVH(binding);
    }

    public static class RankFamilyVH extends BaseRecyclerAdapter.BaseViewHolder<FamilyInfo> {
        public RankFamilyNewItemBinding binding;

        /**
         * Holds the binding so binds use its fields directly.
         */
        public RankFamilyVH(RankFamilyNewItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }
    }
}
