/*
 * Shows a dialog of reward items from the app config in a grid whose column count depends on how
 * many rewards there are. onCreate inflates the layout, sets a patched background built from the
 * standard button bitmap and wires the bottom button. It then either dismisses when the reward
 * list is null or fills the grid. Each grid cell shows the reward name and picks its icon through
 * a fallback chain of image sources.
 */
package com.talvavia.werewolfkill.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.PrizeListDialogBinding;
import com.talvavia.werewolfkill.databinding.PrizeListItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.widget.VerticalPatchDrawable;
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter;

import java.util.List;

public class PrizeListDialog extends BaseAppCompatDialog implements View.OnClickListener {
    private PrizeListDialogBinding binding;
    /**
     * May be null; onCreate checks this before setupList uses it.
     */
    private final List<AppConfig.RewardItem> rewards;

    /**
     * The icon is chosen in order: the reward's own image, then the icon of the matching config
     * item looked up by type and id, then the coin drawable for reward type 9, and a gray fill
     * otherwise.
     */
    private final QuickAdapter<PrizeListItemBinding, AppConfig.RewardItem> adapter = new QuickAdapter<PrizeListItemBinding, AppConfig.RewardItem>(PrizeListItemBinding.class) {
        @Override
        public void onBindViewHolder(@NonNull Holder<PrizeListItemBinding> holder, int position) {
            AppConfig.RewardItem reward = getItem(position);
            holder.binding.tvName.setText(reward.rewardName);
            // 自带的奖励图片
            if (!TextUtils.isEmpty(reward.rewardImage)) {
                ImageLoadUtils.loadRoundImage(reward.rewardImage, holder.binding.ivIcon, 8);
            } else {
                // 从配置中获取奖励图片
                AppConfig.ItemBean item = ConfigProvider.getInstance().getItem(reward.rewardType, reward.rewardId);
                if (item != null) {
                    ImageLoadUtils.loadRoundImage(item.getIcon(), holder.binding.ivIcon, 8);
                } else if (reward.rewardType == 9) {
                    holder.binding.ivIcon.setImageResource(R.drawable.coin_1__icon);
                } else {
                    holder.binding.ivIcon.setImageDrawable(new ColorDrawable(Color.GRAY));
                }
            }
        }
    };


    public PrizeListDialog(Context context, List<AppConfig.RewardItem> rewards) {
        super(context);
        this.rewards = rewards;
    }


    private void setupList() {
        int spanCount;
        // Two rewards get two columns with 20dp side padding, one reward gets one column, and
        // every other count, including zero, uses three columns.
        if (rewards.size() == 2) {
            spanCount = 2;
            binding.rv.setPadding(DimenUtil.dp2px(20), 0, DimenUtil.dp2px(20), 0);
        } else if (rewards.size() == 1) {
            spanCount = 1;
        } else {
            spanCount = 3;
        }

        binding.rv.setLayoutManager(new GridLayoutManager(binding.rv.getContext(), spanCount));
        binding.rv.setAdapter(adapter);
        adapter.setItems(rewards);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.bottomBtn) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(PrizeListDialogBinding.class);
        setContentView(binding.getRoot());

        VerticalPatchDrawable drawable = new VerticalPatchDrawable();
        Drawable bgDrawable = ContextCompat.getDrawable(binding.bottomBtn.getContext(), R.drawable.btn_standard_bg);
        // The cast requires btn_standard_bg to resolve to a bitmap drawable; any other drawable
        // type throws ClassCastException here.
        drawable.setPatch(((BitmapDrawable) bgDrawable).getBitmap(), 200, 202);
        binding.contentPanel.setBackground(drawable);

        binding.bottomBtn.setOnClickListener(this);

        // The background and click listener are set before this check, so a null list still builds
        // the layout and then dismisses at once.
        if (rewards == null) {
            dismiss();
        } else {
            setupList();
        }
    }
}
