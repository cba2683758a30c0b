/*
 * Shared base for the leaderboard list adapters: it keeps the metric and rank type given at
 * construction, hands view-holder creation to the subclass, and draws the numbered rank badge.
 * Subclasses inflate rows in createItemViewHolder, call bindRankBadge while binding, and read
 * metric and rankType to pick labels and icons.
 */
package com.talvavia.werewolfkill.view.rank.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.util.ResUtil;

public abstract class BaseRankAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    /**
     * Chooses which figure a row shows; RankUserRecyclerAdapter switches on it (0, 1 or 2).
     */
    protected int metric;
    /**
     * Subclasses compare it with 3, which hides the rising icon, and with 1.
     */
    protected int rankType;

    public BaseRankAdapter(int metric, int rankType, OnItemClickListener<T> listener) {
        super(listener);
        this.metric = metric;
        setRankType(rankType);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected abstract VH createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    //设置排名徽章样式
    protected void bindRankBadge(TextView rankView, int position){
        // Position is zero-based, so the badge is one-based: position 0 shows "1".
        rankView.setText(String.valueOf(position + 1));
        int colorId;
        switch (position) {
            case 0:
                rankView.setBackgroundResource(R.drawable.shape_rank_1);
                colorId = R.color.rank_1;
                break;
            case 1:
                rankView.setBackgroundResource(R.drawable.shape_rank_2);
                colorId = R.color.rank_2;
                break;
            case 2:
                rankView.setBackgroundResource(R.drawable.shape_rank_3);
                colorId = R.color.rank_3;
                break;
            default:
                // Resource 0 removes the background, so a recycled view that last showed a
                // top-three shape does not keep it past position 2.
                rankView.setBackgroundResource(0);
                colorId = R.color.red_b9;
                break;
        }
        rankView.setTextColor(ResUtil.getColor(colorId));
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
