/*
 * Binds one GiftVM gift entry to a row: the sender's avatar, which opens their profile, plus the
 * trimmed name, the send time and the gift count. The gift id is looked up in the configured gift
 * list. With no matching entry, the image is hidden, an offline marker is shown and the count's
 * top margin is zeroed. Otherwise the image loads and a 6dp margin is applied.
 */
package com.talvavia.werewolfkill.view.lovers.vh;

import android.view.View;
import android.widget.LinearLayout;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.LoversActivityGiftBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.lovers.vm.GiftVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class GiftVH extends LoversUIVH<GiftVM> {

    public LoversActivityGiftBinding binding;

    public GiftVH(LoversActivityGiftBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(GiftVM data) {
        super.bind(data);
        // A null model or gift leaves every view as an earlier bind set it.
        if (model != null && model.gift != null) {
            binding.avatarView.setAvatar(model.gift.avatar, model.gift.current_avatar);
            // A new listener is attached on each bind; it reads model.gift at click time.
            binding.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserProfileActivity.start(v.getContext(), model.gift.uid);
                }
            });

            binding.tvName.setText(model.gift.nickname.trim());
            // create_time is taken as seconds; multiplying by 1000L does the math in long and
            // yields milliseconds, e.g. 90 becomes 90000.
            binding.tvTime.setText(TimeUtil.formatDashDateTime(model.gift.create_time * 1000L));
            binding.tvCount.setText(ResUtil.getFormattedString(R.string.love_gift_num, model.gift.gift_num));

            // Edits the row's existing layout params in place; both branches set topMargin, so a
            // reused row never keeps the other branch's value.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.tvCount.getLayoutParams();
            // gift_id is cast to int for the config lookup.
            AppConfig.GiftListBean gift = ConfigProvider.getInstance().getGiftList((int) model.gift.gift_id);
            if (gift == null) {
                binding.imgGift.setVisibility(View.GONE);
                binding.giftOffline.setVisibility(View.VISIBLE);

                params.topMargin = 0;
            } else {
                ImageLoadUtils.loadImage(gift.img, binding.imgGift);
                binding.imgGift.setVisibility(View.VISIBLE);
                binding.giftOffline.setVisibility(View.GONE);

                params.topMargin = DimenUtil.dp2px(6.0F);
            }
        }
    }
}
