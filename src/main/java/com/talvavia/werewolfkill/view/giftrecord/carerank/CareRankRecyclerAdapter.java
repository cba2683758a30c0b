/*
 * RecyclerView adapter for the care ranking list; items and itemClickListener come from
 * BaseRecyclerAdapter. onCreateViewHolder inflates a row binding and saves the parent's context.
 * onBindViewHolder then fills the row: a 1-based rank with a medal style for the top three, plus
 * avatar, trimmed nickname and formatted charm. Only the avatar is wired to the click listener.
 */
package com.talvavia.werewolfkill.view.giftrecord.carerank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.CareRankItemBinding;

public class CareRankRecyclerAdapter extends BaseRecyclerAdapter<UserInfoMini, CareRankRecyclerAdapter.CareRankVH> {

    /**
     * Set in onCreateViewHolder and used in onBindViewHolder to read colours; a holder is always
     * created before it is bound, so context is set by then.
     */
    private Context context;
    public CareRankRecyclerAdapter(OnItemClickListener<UserInfoMini> listener) {
        super(listener);
    }


    @NonNull
    @Override
    public CareRankVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        CareRankItemBinding binding = CareRankItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CareRankVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CareRankVH holder, int position) {
        UserInfoMini data = CollectionUtil.getAt(items, position);
        // Ranks are 1-based: position 0 shows "1".
        holder.binding.rank.setText(Integer.toString(position + 1));

        // Every branch sets both background and text colour, because recycled holders keep old
        // styling. A holder that showed gold at position 0 and is rebound at position 5 gets its
        // background cleared to 0 and its colour reset in the default branch.
        switch (position) {
            case 0:
                holder.binding.rank.setBackgroundResource(R.drawable.icon_rank_gold);
                holder.binding.rank.setTextColor(context.getResources().getColor(R.color.color_a60000));
                break;
            case 1:
                holder.binding.rank.setBackgroundResource(R.drawable.icon_rank_silver);
                holder.binding.rank.setTextColor(context.getResources().getColor(R.color.color_caab7a));
                break;
            case 2:
                holder.binding.rank.setBackgroundResource(R.drawable.icon_rank_bronze);
                holder.binding.rank.setTextColor(context.getResources().getColor(R.color.color_561312));
                break;
            default:
                holder.binding.rank.setBackgroundResource(0);
                holder.binding.rank.setTextColor(context.getResources().getColor(R.color.color_333));
                break;
        }

        holder.binding.careRankAvatar.setAvatar(data.avatar, data.current_avatar);
        // Surrounding whitespace is trimmed from the nickname before display.
        holder.binding.nickname.setText(data.nickname.trim());
        holder.binding.charm.setText(ResUtil.getFormattedString(R.string.real_charm, data.charm));

        // The click is reported with this row's data and position, and the avatar view is the only
        // view passed to the listener.
        holder.setClickListener(holder.binding.careRankAvatar, data, position, itemClickListener);
    }

    /**
     * Holds the generated row binding so onBindViewHolder can reach the row's views directly.
     */
    public static class CareRankVH extends BaseViewHolder<UserInfoMini> {

        public CareRankItemBinding binding;

        public CareRankVH(@NonNull CareRankItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
