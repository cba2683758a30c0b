/*
 * Binds a chat text message. It looks up the optional bubble by the message's bubble id, aligns
 * the header and text to the message's side, styles bubble and text, fills the sender header and
 * binds the words. setData sets the order: side layout first, then bubble scale and scene, then
 * the header, then bindText. Whether a configured bubble exists decides top margin, padding,
 * minimum height and text color throughout.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vh;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.VoiceMsgItemChatTextBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ColorUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.util.WidgetUtil;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.DirType;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ChatTextTip;
import com.talvavia.werewolfkill.widget.BubbleView;
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog;

/**
 * 聊天文本
 */
public class MsgVh_ChatText extends BaseRecyclerAdapter.BaseViewHolder<MsgVM_ChatTextTip> {

    private VoiceMsgItemChatTextBinding binding;

    private ViewGroup container;

    public MsgVh_ChatText(VoiceMsgItemChatTextBinding binding, ViewGroup container) {
        super(binding.getRoot());

        this.binding = binding;
        this.container = container;
    }

    @Override
    public void setData(MsgVM_ChatTextTip tip) {
        super.setData(tip);

        int bubbleID = tip.message.bubble;
        AppConfig.BubbleBean bubbleBean = ConfigProvider.getInstance().getBubble(bubbleID);

        // A dirType other than Left or Right keeps the constraints left over from the previous
        // binding.
        if (tip.dirType == DirType.Left) {
            setLeftLayout(bubbleBean != null);
        } else if (tip.dirType == DirType.Right) {
            setRightLayout(bubbleBean != null);
        }

        // A configured bubble is mirrored on the left side with scale -1 so it faces the sender.
        // Scale is reset to 1 in every other case, so a recycled row doesn't keep an earlier flip.
        if (bubbleBean == null) {
            binding.bubbleView.setScaleX(1f);
        } else {
            binding.bubbleView.setScaleX(tip.dirType == DirType.Left ? -1f : 1f);
        }
        // mine is true when the message uid is the signed-in user; the bubble view gets it
        // together with the voice scene type.
        boolean mine = UserInfoProvider.getInstance().isCurrentUser(tip.message.uid);
        binding.bubbleView.setSceneBubble(bubbleBean, mine, BubbleView.SceneType.Voice);

        String avatarUrl = tip.message.avatar;
        // The sender is flagged VIP when the room engine reports the uid as the host, which
        // switches the header badge to its image form.
        boolean isVip = VoiceRoomEngine.getInstance().isHostUid(tip.message.uid);

        // Requests an avatar thumbnail sized to 19dp in pixels, e.g. 57px on a screen with density
        // 3.
        String avatarCrop = WidgetUtil.buildThumbnailUrl(avatarUrl, DimenUtil.dp2px(19f));
        binding.msgHeader.bindSender(avatarCrop, tip.message.nickname, tip.message.charm, tip.message.noble_level, isVip, tip.message.uid);

        bindText(tip.message.word, bubbleBean, mine);
    }

    public void bindText(final String text, AppConfig.BubbleBean bubbleBean, boolean mine) {
        binding.tvMsgText.setText(text);

        // The long-press handler reads the uid from data at press time, while the text is captured
        // from this bind. Returning false leaves the event unconsumed.
        binding.tvMsgText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LongPressTextDialog dialog = new LongPressTextDialog(v.getContext());
                dialog.showForText(binding.tvMsgText, data.message.uid, text, false);
                return false;
            }
        });

        // Plain mode uses dark text, 10dp padding on every side and a 36dp minimum height. Bubble
        // mode uses the bubble's text_color with a white fallback, 20dp horizontal and 16dp
        // vertical padding, and a 46dp minimum height.
        if (bubbleBean == null) {
            if (mine) {
                binding.tvMsgText.setTextColor(0xFF221A34);
            } else {
                binding.tvMsgText.setTextColor(0xFF221A34);
            }
            int paddingLR = DimenUtil.dp2px(10f);
            int paddingTB = DimenUtil.dp2px(10f);
            binding.tvMsgText.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            binding.tvMsgText.setMinHeight(DimenUtil.dp2px(36f));
        } else {
            String colorStr = bubbleBean.text_color;
            int defaultColor = 0xFFFFFFFF;
            binding.tvMsgText.setTextColor(ColorUtil.parseColor(colorStr, defaultColor));

            int paddingLR = DimenUtil.dp2px(20f);
            int paddingTB = DimenUtil.dp2px(16f);
            binding.tvMsgText.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            binding.tvMsgText.setMinHeight(DimenUtil.dp2px(46f));
        }
    }

    public void setLeftLayout(boolean hasBubble) {
        binding.msgHeader.setLeftLayout();

        // Anchoring start to the parent and clearing the end anchor with -1 pins the text to the
        // left edge; setRightLayout does the reverse.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvMsgText.getLayoutParams();
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = -1;
        binding.tvMsgText.setLayoutParams(layoutParams);

        // Plain text gets a 5dp gap above the text block; bubbled text gets none.
        int topMargin = DimenUtil.dp2px(hasBubble ? 0f : 5f);
        ViewUtil.setMargins(binding.layoutText, 0, topMargin, 0, 0);
    }

    public void setRightLayout(boolean hasBubble) {
        binding.msgHeader.setRightLayout();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvMsgText.getLayoutParams();
        layoutParams.startToStart = -1;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.tvMsgText.setLayoutParams(layoutParams);

        int topMargin = DimenUtil.dp2px(hasBubble ? 0f : 5f);
        ViewUtil.setMargins(binding.layoutText, 0, topMargin, 0, 0);
    }

}
