/*
 * Binds recharge goods into recycled item views. Each view shows a coin icon chosen by list
 * position, the goods name as quota text, and its price. A first-recharge label appears when
 * hasFirstReward is set. Taps go to the listener passed to the constructor, through the base
 * holder's bind.
 */
package com.talvavia.werewolfkill.view.mall.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.RechargeItemViewBinding;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.view.mall.recharge.bean.Goods;

public class RechargeAdapter extends BaseRecyclerAdapter<Goods, RechargeAdapter.RechargeItemVH> {
    /**
     * Icons are indexed by adapter position: the first goods uses charge_0, the second charge_1,
     * and so on up to charge_5 for the sixth.
     */
    public static final int[] CHARGE_ICONS = {
            R.mipmap.charge_0,
            R.mipmap.charge_1,
            R.mipmap.charge_2,
            R.mipmap.charge_3,
            R.mipmap.charge_4,
            R.mipmap.charge_5};

    public RechargeAdapter(OnItemClickListener<Goods> listener) {
        super(listener);
    }

    @NonNull
    @Override
    public RechargeItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RechargeItemViewBinding binding = RechargeItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RechargeItemVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeItemVH holder, int position) {
        Goods goods = getItem(position);

        TextView tvRechargeLabel = holder.binding.rechargeLabel;
        // Position 0 shows the fixed gift text, while later positions format first_reward into the
        // handsel text. Either way, the label is hidden below unless hasFirstReward is true.
        if (position > 0) {
            tvRechargeLabel.setText(ResUtil.getString(R.string.first_recharge_handsel, goods.first_reward));
        } else {
            tvRechargeLabel.setText(R.string.first_recharge_gift);
        }

        holder.binding.rechargeLabel.setVisibility(goods.hasFirstReward ? View.VISIBLE : View.GONE);
        holder.binding.coinImg.setImageResource(CHARGE_ICONS[position]);
        // name and price are formatted into string resource templates. For example, a price of 6
        // fills the recharge price template with 6.
        holder.binding.rechargeQuota.setText(ResUtil.getString(R.string.coin_str, goods.name));
        holder.binding.rechargePrice.setText(ResUtil.getString(R.string.recharge_price_str, goods.price));
        holder.bind(goods, position, itemClickListener);
    }


    public static class RechargeItemVH extends BaseRecyclerAdapter.BaseViewHolder<Goods> {

        private RechargeItemViewBinding binding;

        public RechargeItemVH(RechargeItemViewBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
