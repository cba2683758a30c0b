/*
 * Builds a dialog that lists won rewards in a grid. The constructor only stores the list, and
 * onCreate inflates the layout, wires the bottom button and then calls setupList. setupList picks
 * the column count from the list size and hands the list to the adapter. The adapter fills each
 * row and picks the icon in a fixed order: the reward's own image, the configured item's icon, the
 * coin drawable for type 9, or a grey placeholder.
 */
package com.talvavia.werewolfkill.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.PrizeListNewDialogBinding;
import com.talvavia.werewolfkill.databinding.PrizeListNewItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter;

import java.util.List;

/**
 * Shows the rewards just won, each with its icon, name and amount, and closes when the bottom
 * button is tapped; a null list closes it right after creation.
 */
public class PrizeListNewDialog extends BaseAppCompatDialog implements View.OnClickListener {
    private PrizeListNewDialogBinding binding;
    /**
     * Stored as given, without a copy; it may be null, and onCreate checks for that.
     */
    private final List<AppConfig.RewardItem> rewards;

    /**
     * Created with the dialog, before any binding exists; setupList attaches it to the
     * RecyclerView once the layout is inflated.
     */
    private final QuickAdapter<PrizeListNewItemBinding, AppConfig.RewardItem> adapter = new QuickAdapter<PrizeListNewItemBinding, AppConfig.RewardItem>(PrizeListNewItemBinding.class) {
        @Override
        public void onBindViewHolder(@NonNull Holder<PrizeListNewItemBinding> holder, int position) {
            AppConfig.RewardItem reward = getItem(position);
            holder.binding.tvName.setText(reward.rewardName);
            // e.g. 3 and unit "个" show "x3个"
            holder.binding.num.setText("x" + reward.rewardNum + (reward.rewardUnit == null ? "" : reward.rewardUnit));
            if (!TextUtils.isEmpty(reward.rewardImage)) {
                ImageLoadUtils.loadRoundImage(reward.rewardImage, holder.binding.ivIcon, 8);
            } else {
                // Without its own image the reward's icon comes from the item configuration.
                AppConfig.ItemBean item = ConfigProvider.getInstance().getItem(reward.rewardType, reward.rewardId);
                if (item != null) {
                    ImageLoadUtils.loadRoundImage(item.getIcon(), holder.binding.ivIcon, 8);
                } else if (reward.rewardType == 9) {
                    // Used only when the configuration has no item for this type and id.
                    holder.binding.ivIcon.setImageResource(R.drawable.coin_1__icon);
                } else {
                    // Every branch sets an icon, so a recycled row never keeps the previous
                    // reward's image.
                    holder.binding.ivIcon.setImageDrawable(new ColorDrawable(Color.GRAY));
                }
            }
        }
    };

    public PrizeListNewDialog(Context context, List<AppConfig.RewardItem> rewards) {
        super(context);
        this.rewards = rewards;
    }

    /**
     * One reward gets one column, two get two columns with 20dp side padding, more get three.
     */
    private void setupList() {
        int spanCount;
        // An empty list reaches the three-column branch; five rewards, for example, fill two rows
        // of three.
        if (rewards.size() == 2) {
            spanCount = 2;
            // The side padding narrows the two columns so the pair sits nearer the centre.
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
        // The binding must exist before setupList and onClick read its views.
        binding = inflateBinding(PrizeListNewDialogBinding.class);
        setContentView(binding.getRoot());
        binding.bottomBtn.setOnClickListener(this);
        // Without this check, setupList would throw on rewards.size() for a null list.
        if (rewards == null) {
            dismiss();
        } else {
            setupList();
        }
    }
}
