/*
 * Binds a gift message row: the sender header, a line naming the receiver or the number of
 * receivers, and the gift's image, name with quantity and charm change. The sender's optional
 * bubble, looked up by the gift's bubble id, decides the mirroring, vertical padding and text
 * colors. The gift details come from the gift config entry found by gift_id.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vh;

import android.graphics.Color;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.MsgVhGiftBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3011_Gift;
import com.talvavia.werewolfkill.util.ColorUtil;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.GiftRange;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.DirType;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_GiftTip;
import com.talvavia.werewolfkill.widget.BubbleView;

public class MsgVh_Gift extends BaseRecyclerAdapter.BaseViewHolder<MsgVM_GiftTip> {

    public MsgVhGiftBinding binding;

    public MsgVh_Gift(MsgVhGiftBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(MsgVM_GiftTip tip) {
        super.setData(tip);
        CMD_3011_Gift gift = tip.gift;
        AppConfig.BubbleBean bubbleBean = ConfigProvider.getInstance().getBubble(gift.bubble);

        // Only the sender header is realigned here; other dirType values keep the previous
        // alignment.
        if (tip.dirType == DirType.Left) {
            binding.msgSender.setLeftLayout();
        } else if (tip.dirType == DirType.Right) {
            binding.msgSender.setRightLayout();
        }

        // Mirrors a configured bubble on the left side and resets scale to 1 otherwise, so a
        // recycled row doesn't keep an earlier flip.
        if (bubbleBean == null) {
            binding.bubbleView.setScaleX(1f);
        } else {
            binding.bubbleView.setScaleX(tip.dirType == DirType.Left ? -1f : 1f);
        }
        boolean mine = UserInfoProvider.getInstance().isCurrentUser(tip.gift.from_uid);
        binding.bubbleView.setSceneBubble(bubbleBean, mine, BubbleView.SceneType.Voice);

        // Plain mode uses 10dp vertical padding and fixed colors: dark for the connecting text,
        // orange for the gift name and pink for the charm change.
        if (bubbleBean == null) {
            int paddingLR = DimenUtil.dp2px(0f);
            int paddingTB = DimenUtil.dp2px(10f);
            binding.contentGift.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

            int defaultColor = 0xFF221A34;
            binding.tvSendTo.setTextColor(defaultColor);
            binding.tvToNickName.setTextColor(defaultColor);
            binding.tvRecv.setTextColor(defaultColor);
            binding.tvGiftName.setTextColor(Color.parseColor("#FF8B00"));
            binding.tvCharmAdd.setTextColor(Color.parseColor("#FF6191"));


        } else {
            // Bubble mode uses 15dp vertical padding. Every text takes the bubble's text_color, so
            // the three fallbacks only matter when that value can't be parsed: white for plain
            // text, orange for the gift name and pink for the charm change.
            int paddingLR = DimenUtil.dp2px(0f);
            int paddingTB = DimenUtil.dp2px(15f);
            binding.contentGift.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

            String colorStr = bubbleBean.text_color;
            int defaultColor = 0xFFFFFFFF;
            int textColor = ColorUtil.parseColor(colorStr, defaultColor);
            binding.tvSendTo.setTextColor(textColor);
            binding.tvToNickName.setTextColor(textColor);
            binding.tvRecv.setTextColor(textColor);

            String giftNameColor = bubbleBean.text_color;
            int defaultGiftNameColor = Color.parseColor("#FF8B00");
            binding.tvGiftName.setTextColor(ColorUtil.parseColor(giftNameColor, defaultGiftNameColor));

            String charmAddColor = bubbleBean.text_color;
            int defaultCharmAddColor = Color.parseColor("#FF6191");
            binding.tvCharmAdd.setTextColor(ColorUtil.parseColor(charmAddColor, defaultCharmAddColor));
        }

        long uid = gift.from_uid;
        // The sender counts as VIP when the room engine reports the uid as the host.
        binding.msgSender.bindSender(gift.from_avatar, gift.from_nickname, gift.from_charm, gift.noble_level, VoiceRoomEngine.getInstance().isHostUid(uid), uid);

        int giftReceiverType = gift.receiver_type;
        // A receiver type that matches none of the three ranges leaves tvToNickName with whatever
        // text the row showed before.
        if (giftReceiverType == GiftRange.SINGlE_USER.code) {
            binding.tvToNickName.setText(gift.to_nickname);
        } else if (giftReceiverType == GiftRange.ALL_MIC.code) {
            // Group gifts show a formatted count built from receiver_num instead of a name.
            binding.tvToNickName.setText(ResUtil.getFormattedString(R.string.gift_to_all, gift.receiver_num));
        } else if (giftReceiverType == GiftRange.ALL_USER.code) {
            binding.tvToNickName.setText(ResUtil.getFormattedString(R.string.gift_to_seats, gift.receiver_num));
        }

        AppConfig.GiftListBean config = ConfigProvider.getInstance().getGiftList(gift.gift_id);
        // Without a config entry the image, gift name and charm text aren't updated, so a recycled
        // row can keep the previous gift's values.
        if (config != null) {
            ImageLoadUtils.loadImage(config.img, binding.imgGift);
            // The name is desc followed by x and the count; for example, desc Rose and num 3 give
            // Rosex3.
            binding.tvGiftName.setText(StringUtil.format("%sx%d", config.desc, gift.num));
            // Only a positive charm gets a "+" prefix: get_charm 20 passes "+" and 20, while 0
            // passes an empty sign and 0.
            String actor = gift.get_charm > 0 ? "+" : "";
            String charmAdd = ResUtil.getFormattedString(R.string.gift_charm_add, actor, gift.get_charm);
            binding.tvCharmAdd.setText(charmAdd);
        }
    }

}
