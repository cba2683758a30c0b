/*
 * Binds coin-recharge goods into recycler rows. Each row gets a coin icon chosen by its position,
 * a reward label whose text depends on whether the row is first, and its formatted name and price.
 * A tap is wired through the base holder's bind.
 */
package com.talvavia.werewolfkill.view.mall.dress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.GoodsItemViewBinding;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;

public class RechargeAdapter extends BaseRecyclerAdapter<Goods, RechargeAdapter.RechargeItemVH> {
    /**
     * Icons are indexed by the row position, so row 0 shows the first icon and row 5 the sixth.
     */
    public static final int[] coinIcons = new int[]{
            R.drawable.icon_coin_one,
            R.drawable.icon_coin_two,
            R.drawable.icon_coin_three,
            R.drawable.icon_coin_four,
            R.drawable.icon_coin_five,
            R.drawable.icon_coin_six
    };

    @NonNull
    @Override
    public RechargeItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GoodsItemViewBinding goodsItemViewBinding = GoodsItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RechargeItemVH(goodsItemViewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeItemVH holder, int position) {
        Goods goods = CollectionUtil.getAt(items, position);
        // Row 0 gets the first-recharge reward text and every later row the ordinary extra reward
        // text. Whether either text appears at all depends on hasFirstReward below.
        if (position > 0) {
            holder.binding.rechargeLabel.setText(ResUtil.getString(R.string.extra_recharge_reward));
        } else {
            // This branch passes the resource id to setText directly, while the other branch first
            // resolves it to a string.
            holder.binding.rechargeLabel.setText(R.string.extra_first_recharge_reward);
        }
        holder.binding.rechargeLabel.setVisibility(goods.hasFirstReward ? View.VISIBLE : View.GONE);
        holder.binding.coinImg.setImageResource(coinIcons[position]);
        // Both lines fill placeholders in format resources, one with the goods name and one with
        // the integer price.
        holder.binding.rechargeQuota.setText(ResUtil.getFormattedString(R.string.buy_coin, goods.name));
        holder.binding.rechargePrice.setText(ResUtil.getFormattedString(R.string.stamp_with_place_holder, goods.price));

        holder.bind(goods, position, this.itemClickListener);
    }

    public static class RechargeItemVH extends BaseViewHolder<Goods> {

        private GoodsItemViewBinding binding;

        public RechargeItemVH(GoodsItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
