/*
 * Content view for gift messages: it shows the receiver, gift name, count, image and charm gain.
 * The first bind of a gift not yet played starts the gift animation and saves the message with its
 * played flag set, so later binds show only the texts. A message without gift data clears every
 * field, so a recycled row shows nothing from a previous gift.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.libchat.ext.ExtGift;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.ChatMsgItemGiftBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator.GiftAnimatorProfile;

public class ChatMsgItemGiftView extends ChatMsgItemContentView {
    /**
     * Plays the gift animation for this view.
     */
    private GiftAnimatorProfile animatorProfile = new GiftAnimatorProfile();
    private final ChatMsgItemGiftBinding binding;

    public ChatMsgItemGiftView(@NonNull Context context) {
        super(context);
        binding = ChatMsgItemGiftBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void clearGiftInfo() {
        binding.receiverNameTv.setText("");
        binding.giftInfoNameTv.setText("");
        binding.giftInfoNumTv.setText("");
        binding.giftGainTv.setText("");
        binding.giftIv.setImageDrawable(null);
    }

    private void setFromGift(ExtGift gift) {
        //礼物图片
        ImageLoadUtils.loadImage(gift.getImage(), binding.giftIv);

        binding.receiverNameTv.setText(gift.getRecvName());
        binding.giftGainTv.setText(gift.getImage());
        // A "+" is passed only for positive charm: charm 5 gives "+" and 5, while charm 0 gives ""
        // and 0.
        String gainStr = ResUtil.getFormattedString(R.string.chat_msg_gift_gain, gift.getCharm() > 0 ? "+" : "", gift.getCharm());
        binding.giftGainTv.setText(gainStr);
        binding.giftInfoNameTv.setText(gift.getGiftName());
        // The count is shown as x followed by the number, for example x3.
        binding.giftInfoNumTv.setText(StringUtil.format("x%d", gift.getNum()));

        //如果没有播放过动画 制作假数据播放动画

        if (!gift.isPlayed()) {
            // Gift ids with no configured entry skip the animation but are still marked played.
            AppConfig.GiftListBean giftListBean = ConfigProvider.getInstance().getGiftList(gift.getGiftId());
            if (giftListBean != null) {
                // The configured bean takes this message's count before it is handed to the
                // animation.
                giftListBean.num = gift.getNum();
                // Posting defers the animation to a later turn of the UI thread's queue, after the
                // current bind returns.
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        animatorProfile.showGiftByUserIds(activity, giftListBean, gift.getShowImgUidList(), gift.getAppCartoonKey(), activity.disposables);
                    }
                });
            }
            // Setting the played flag and writing the extension JSON back with saveAsync stops the
            // animation from replaying when the row is rebound or the chat is reopened.
            gift.setPlayed(true);
            //更新数据库
            msg.setExtJson(GsonUtil.toJson(gift));
            msg.saveAsync();
        }
    }

    @Override
    protected void applyTextColor(int textColor) {
        binding.sendNameBeforeTv.setTextColor(textColor);

        binding.receiverNameTv.setTextColor(textColor);
        binding.giftGainBeforeTv.setTextColor(textColor);

        binding.giftInfoNameTv.setTextColor(textColor);
        binding.giftInfoNumTv.setTextColor(textColor);
        binding.giftLine.setBackgroundColor(textColor);

        binding.giftGainBeforeTv.setTextColor(textColor);
        binding.giftGainTv.setTextColor(textColor);
    }

    @Override
    protected void applyDefaultTextColor() {
        // Default colors: white for every label and the divider, and a fixed ARGB color for the
        // gain value.
        binding.sendNameBeforeTv.setTextColor(Color.WHITE);

        binding.receiverNameTv.setTextColor(Color.WHITE);
        binding.giftGainBeforeTv.setTextColor(Color.WHITE);

        binding.giftInfoNameTv.setTextColor(Color.WHITE);
        binding.giftInfoNumTv.setTextColor(Color.WHITE);
        binding.giftLine.setBackgroundColor(Color.WHITE);

        binding.giftGainBeforeTv.setTextColor(Color.WHITE);
        binding.giftGainTv.setTextColor(0xFFFFDD66);
    }

    @Override
    protected void bindPayload() {
        ExtGift gift = msg.getGiftExt();
        if (gift == null) {
            clearGiftInfo();
        } else {
            setFromGift(gift);
        }
    }
}
