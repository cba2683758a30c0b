/*
 * Shows a dialog listing what a recharge goods item grants: a gold entry derived from the goods,
 * plus its first-charge rewards when it has them. The rewards are laid out in a single row or a
 * three-column grid. The goods item is passed at construction and read in onCreate, so it must not
 * be null; the bottom button only dismisses.
 */
package com.talvavia.werewolfkill.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.PrizeDialogBinding;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeRewardInfo;

import java.util.ArrayList;
import java.util.List;

public class PrizeDialog extends BaseAppCompatDialog {
    private PrizeDialogBinding binding;
    private Goods goods;
    private final PrizeAdapter adapter = new PrizeAdapter();

    public PrizeDialog(Context context, Goods goods) {
        super(context);
        this.goods = goods;
    }

    private void onBottomClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(PrizeDialogBinding.class);
        setContentView(binding.getRoot());
        List<RechargeRewardInfo> rewards = new ArrayList<>();

        // 金币奖励
        int gold = NumberUtil.toInt(goods.name);
        rewards.add(new RechargeRewardInfo(9, goods.id, gold, "", "金币"));
        // 首充奖励
        if (goods.hasFirstReward) {
            rewards.addAll(goods.list);
        }

        // Example: gold plus three first-charge rewards gives four items, so a grid with rows of 3
        // and 1; up to three items sit in one horizontal row.
        if (rewards.size() > 3) {
            binding.rvReward.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            binding.rvReward.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        binding.rvReward.setAdapter(adapter);
        adapter.setItems(rewards);

        binding.btnBottom.setOnClickListener(this::onBottomClick);
    }
}
