/*
 * Shows the preset gift quantities as a list. Each row shows the number and, for a few special
 * counts, a localized label under it. A tap is reported through the base adapter's item click
 * listener with that count.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.GiftPanelCountItemLayoutBinding;

public class GiftCountAdapter extends BaseRecyclerAdapter<Integer, GiftCountAdapter.CountVH> {


    public GiftCountAdapter(OnItemClickListener<Integer> itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CountVH holder, int position) {
        int num = CollectionUtil.getAt(items, position);
        holder.numView.setText(String.valueOf(num));
        // A result of 0 means there is no label, and the description view is hidden.
        int descResId = getDescResId(num);
        if (descResId > 0) {
            holder.descView.setText(descResId);
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        // Passes the count and position to the base holder, which reports taps to
        // itemClickListener.
        holder.bind(num, position, itemClickListener);
    }

    @NonNull
    @Override
    public CountVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GiftPanelCountItemLayoutBinding binding = GiftPanelCountItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CountVH(binding.getRoot(), binding.tvNum, binding.tvDesc);
    }

    /**
     * 特殊数量描述
     */
    private int getDescResId(int count) {
        // Only 1, 10, 99, 520 and 999 map to a label string; any other count, such as 50, returns
        // 0 and shows just the number.
        int resId = 0;
        if (count == 1) {
            resId = R.string.one;
        } else if (count == 10) {
            resId = R.string.ten;
        } else if (count == 99) {
            resId = R.string.ninety_nine;
        } else if (count == 520) {
            resId = R.string.five_two_zero;
        } else if (count == 999) {
            resId = R.string.nine_nine_nine;
        }
        return resId;
    }


    public static class CountVH extends BaseViewHolder<Integer> {

        public TextView numView;
        public TextView descView;

        public CountVH(View itemView, TextView numView, TextView descView) {
            super(itemView);
            this.numView = numView;
            this.descView = descView;
        }
    }

}
