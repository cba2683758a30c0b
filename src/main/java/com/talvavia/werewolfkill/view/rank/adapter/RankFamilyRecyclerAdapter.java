/*
 * Binds rows of the family leaderboard. Each row gets the rank badge, a power heading chosen by
 * rankType, the family avatar with its accessory and level, the name and the power. The rising
 * icon is hidden when rankType is 3, and a tap anywhere on the row sends the FamilyInfo and
 * position to the item listener.
 */
package com.talvavia.werewolfkill.view.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RankFamilyItemBinding;
import com.talvavia.werewolfkill.util.CollectionUtil;

public class RankFamilyRecyclerAdapter extends BaseRankAdapter<FamilyInfo, RankFamilyRecyclerAdapter.RankFamilyVH> {

    public RankFamilyRecyclerAdapter(int metric, int rankType, OnItemClickListener listener) {
        super(metric, rankType, listener);
    }

    @Override
    protected RankFamilyVH createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankFamilyItemBinding binding = RankFamilyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RankFamilyVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RankFamilyVH holder, int position) {
        Object item = getItem(position);
        // Items that are not FamilyInfo are skipped, so the recycled row keeps its old content.
        if (!(item instanceof FamilyInfo)) {
            return;
        }

        bindRankBadge(holder.binding.rank, position);
        // Type 3 uses the rank_power heading and type 1 uses week_power. Any other type sets no
        // heading, so the text stays as the layout or an earlier bind left it.
        if (rankType == 3) {
            holder.binding.powerTitle.setText(R.string.rank_power);
        } else if (rankType == 1) {
            holder.binding.powerTitle.setText(R.string.week_power);
        }

        FamilyInfo info = (FamilyInfo) item;
        // The avatar view is built from three parts: the icon, the current accessory and the
        // level.
        holder.binding.rankFamilyAvatar.setFamilyInfo(info.icon, info.current_accessory, info.level);
        holder.binding.nickname.setText(info.name);
        // Converted to a string so that setText does not read the number as a resource id.
        holder.binding.power.setText(String.valueOf(info.power));
        holder.binding.iconRising.setVisibility(rankType == 3 ? View.GONE : View.VISIBLE);

        // 绑定点击事件
        holder.setClickListener(holder.binding.getRoot(), info, position, itemClickListener);
    }

    /**
     * Holds the row binding for direct view access during binding.
     */
    public static class RankFamilyVH extends BaseRecyclerAdapter.BaseViewHolder<FamilyInfo> {
        public RankFamilyItemBinding binding;

        public RankFamilyVH(RankFamilyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
