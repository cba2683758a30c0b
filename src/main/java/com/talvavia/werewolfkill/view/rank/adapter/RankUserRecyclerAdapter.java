/*
 * Binds rows of the user leaderboard. Each row gets the rank badge, the avatar and nickname, and
 * one figure chosen by metric: charm, wins or coins. The rising icon shows unless rankType is 3,
 * and a tap on the row sends the UserInfoMini and position to the item listener.
 */
package com.talvavia.werewolfkill.view.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RankUserItemBinding;
import com.talvavia.werewolfkill.util.CollectionUtil;

public class RankUserRecyclerAdapter extends BaseRankAdapter<UserInfoMini, RankUserRecyclerAdapter.RankUserVH> {

    public RankUserRecyclerAdapter(int metric, int rankType, OnItemClickListener listener) {
        super(metric, rankType, listener);
    }

    @Override
    protected RankUserVH createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankUserItemBinding binding = RankUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RankUserVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RankUserVH holder, int position) {
        Object item = getItem(position);
        // Items that are not UserInfoMini are skipped, so the row keeps what it showed before.
        if (!(item instanceof UserInfoMini)) {
            return;
        }

        bindRankBadge(holder.binding.rank, position);
        UserInfoMini mini = (UserInfoMini) item;
        holder.binding.rankUserAvatar.showAvatar(mini.avatar, mini.current_avatar);
        // The nickname must be non-null, because trim is called on it directly.
        holder.binding.nickname.setText(mini.nickname.trim());
        holder.binding.iconRising.setVisibility(rankType == 3 ? View.GONE : View.VISIBLE);

        // Metric 0 shows charm, 1 shows win_times and 2 shows coin. For example, metric 2 sets the
        // rank_coin title and String.valueOf(mini.coin). Any other metric sets neither view, so a
        // recycled row keeps its earlier title and value.
        switch (metric) {
            case 0:  //魅力
                holder.binding.descTitle.setText(R.string.rank_charm);
                // The value is made into a string because setText with an int would look it up as
                // a resource id.
                holder.binding.descVal.setText(String.valueOf(mini.charm));
                break;

            case 2:   //金币榜
                holder.binding.descTitle.setText(R.string.rank_coin);
                holder.binding.descVal.setText(String.valueOf(mini.coin));
                break;

            case 1:  //胜场
                holder.binding.descTitle.setText(R.string.rank_wins);
                holder.binding.descVal.setText(String.valueOf(mini.win_times));
                break;
        }

        // 绑定点击事件
        holder.setClickListener(holder.binding.getRoot(), mini, position, itemClickListener);
    }

    /**
     * Holds the row binding so that binding can set views without lookups.
     */
    public static class RankUserVH extends BaseRecyclerAdapter.BaseViewHolder<UserInfoMini> {
        public RankUserItemBinding binding;

        public RankUserVH(RankUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
