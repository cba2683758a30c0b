/*
 * Binds reward entries into prop item views in a recycler list. Type 9 goes through the coin
 * display with just the amount. Other types look up the configured item by type and id, only to
 * format the amount with its unit; name and image always come from the reward itself.
 */
package com.talvavia.werewolfkill.common.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.PrizeItemViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeRewardInfo;

/**
 * 奖励列表：type 9 为金币，其余按配置中的道具显示名称、图片和数量
 */
public class PrizeAdapter extends BaseRecyclerAdapter<RechargeRewardInfo, PrizeAdapter.PrizeVH> {

    @NonNull
    @Override
    public PrizeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        return new PrizeVH(PrizeItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrizeVH holder, int position) {
        // The base binding runs first; a null item then skips the rest, so the holder keeps
        // whatever it showed before.
        super.onBindViewHolder(holder, position);
        RechargeRewardInfo reward = getItem(position);
        if (reward == null) {
            return;
        }
        if (reward.getType() == 9) {
            holder.binding.viewPropItem.showCoinProp(reward.getNum());
            return;
        }
        AppConfig.ItemBean item = ConfigProvider.getInstance().getItem(reward.getType(), reward.getId());
        // Without a configured item, the raw number is shown as is; for example, 5 stays "5".
        String num = item != null ? item.getUnitNum(reward.getNum()) : String.valueOf(reward.getNum());
        holder.binding.viewPropItem.setProp(reward.getRewardName(), reward.getImage(), num);
    }

    public static class PrizeVH extends BaseRecyclerAdapter.BaseViewHolder<RechargeRewardInfo> {
        final PrizeItemViewBinding binding;

        public PrizeVH(PrizeItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
