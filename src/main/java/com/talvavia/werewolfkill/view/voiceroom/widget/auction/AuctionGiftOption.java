/*
 * One selectable gift entry for an auction. setGift fills the image, name and price from the gift
 * bean and keeps the bean so callers can read it back through getGift, while setGiftSelected
 * switches the selected look.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.auction;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.AuctionGiftOptionViewBinding;

public class AuctionGiftOption extends LinearLayout {
    private AuctionGiftOptionViewBinding binding;

    // 礼物数据
    private AppConfig.GiftListBean gift;

    /**
     * Only a code constructor exists, so this view is built in code rather than inflated from XML.
     */
    public AuctionGiftOption(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = AuctionGiftOptionViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public AppConfig.GiftListBean getGift() {
        return gift;
    }

    public void setGift(AppConfig.GiftListBean gift) {
        // The gift must be non-null, since its fields are read right away.
        this.gift = gift;
        ImageLoadUtils.loadImage(gift.img, binding.giftImg);
        binding.giftName.setText(gift.desc);
        binding.giftPrice.setText(ResUtil.getFormattedString(R.string.gift_price_b, gift.coin));
    }

    public void setGiftSelected(boolean selected) {
        // Selection is set on the root and on the name label so state-based drawables or colours
        // on both can follow it; the price colour and name weight are switched by hand.
        setSelected(selected);
        binding.giftName.setSelected(selected);
        if (selected) {
            binding.giftPrice.setTextColor(ResUtil.getColorById(R.color.color_card_yellow));
        } else {
            binding.giftPrice.setTextColor(ResUtil.getColorById(R.color.color_card_yellow_disable));
        }
        if (selected) {
            binding.giftName.setTypeface(null, Typeface.BOLD);
        } else {
            binding.giftName.setTypeface(null, Typeface.NORMAL);
        }
    }

}
