/*
 * Shows the latest auction bidder's avatar and bid price; the view stays hidden until the first
 * showBidUser call makes it visible.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.auction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.AuctionBidUserViewBinding;
import com.talvavia.werewolfkill.util.WidgetUtil;

public class AuctionBidUserView extends FrameLayout {
    private AuctionBidUserViewBinding binding;

    public AuctionBidUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = AuctionBidUserViewBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
    }

    /**
     * 展示新的竞拍者
     * 头像
     * 竞拍价格
     */
    public void showBidUser(boolean enableBack, String avatar, int price) {
        // Requests a size-150 thumbnail of the avatar URL rather than the full image.
        ImageLoadUtils.loadImageDefault(WidgetUtil.buildThumbnailUrl(avatar, 150), binding.bidUserAvatar);
        binding.bidCount.setText(ResUtil.getFormattedString(R.string.gift_count_x_b, price));
        // The gray styling is applied only when enableBack is false and nothing resets it, so
        // after one call passes false, later calls with true keep the gray look.
        if (!enableBack) {
            binding.bidUserAvatar.setBackgroundResource(R.drawable.bg_gray_circle);
            binding.bidCount.setBackgroundResource(R.drawable.bg_white_stroke_r2);
            binding.bidCount.setTextColor(ResUtil.getColorById(R.color.color_home_text_gray));
        }
        setVisibility(VISIBLE);
    }

}
