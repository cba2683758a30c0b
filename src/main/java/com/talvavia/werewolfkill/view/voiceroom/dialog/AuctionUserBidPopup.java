/*
 * Wraps a QMUI popup that shows a gift image and a count next to an anchor view. The constructor
 * builds the content once and sets its direction, offsets, animation and outside-touch behaviour.
 * show anchors the popup and fills both fields. updateBidPrice later changes only the count.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.AuctionUserBidPopupBinding;

public class AuctionUserBidPopup extends QMUIPopup {
    private AuctionUserBidPopupBinding binding;

    public AuctionUserBidPopup(Context context) {
        super(context, DimenUtil.dp2px(52), DimenUtil.dp2px(14));
        binding = AuctionUserBidPopupBinding.inflate(LayoutInflater.from(context));
        // Outside touches do not dismiss the popup, so it stays up until it is closed explicitly.
        view(binding.getRoot()).preferredDirection(0).dismissIfOutsideTouch(false).skinManager(QMUISkinManager.defaultInstance(context)).offsetYIfTop(QMUIDisplayHelper.dp2px(context, -15)).offsetX(QMUIDisplayHelper.dp2px(context, -20));
        animStyle(3);
        // The popup window is made non-focusable, so the screen behind it keeps focus while it is
        // shown.
        this.mWindow.setFocusable(false);
    }

    public void show(View view, AppConfig.GiftListBean giftListBean, int num) {
        show(view);
        ImageLoadUtils.loadImage(giftListBean.img, binding.giftImg);
        binding.bidPrice.setText(ResUtil.getFormattedString(R.string.count_format, num));
    }

    /**
     * Only the count text changes. The gift image set in show stays as it is.
     */
    public void updateBidPrice(Integer giftNum) {
        binding.bidPrice.setText(ResUtil.getFormattedString(R.string.count_format, giftNum));
    }
}
