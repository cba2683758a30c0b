/*
 * Switches the sheriff panel among its states: asking to run for sheriff, the ask result, speaker
 * turns, the election result, choosing speaking order, and passing the badge. Each state method
 * starts with hideCompeteViews, which shows tvCompeteTitle and hides the seven state layouts. It
 * then reveals its own layout and may hide the title again. Speaker states can show a configured
 * sprite, with layoutSpeakerConstraints and loadSpriteImage rebuilding ConstraintLayout
 * constraints at runtime from the spirit config. The mix-mic methods touch only tvSpeakerMixMic
 * and do not reset other views.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionSheriffBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2013_MixMic;
import com.talvavia.werewolfkill.util.MathUtil;
import com.talvavia.werewolfkill.util.WidgetUtil;

public class CenterUIHelperSheriff {

    /** 转交警徽 */
    public static void showTransferFromDeadSheriff(RoomGameCenterActionSheriffBinding binding) {
        // Resets first; the title that hideCompeteViews made visible is hidden again two lines
        // below.
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutTransfer.setVisibility(View.VISIBLE);
        binding.tvCompeteTitle.setVisibility(View.GONE);
        binding.imgDeadSheriffAvatar.setVisibility(View.VISIBLE);
        // This background sits behind the avatar that is loaded next into the same view.
        binding.imgDeadSheriffAvatar.setBackgroundResource(R.drawable.bg_no_head);
        // The avatar comes from the user info held by UserInfoProvider, not from a parameter, so
        // getValue() and its user_info must be non-null when this runs.
        ImageLoadUtils.loadRoundedImageWithLoading(
                UserInfoProvider.getInstance().getValue().user_info.avatar,
                binding.imgDeadSheriffAvatar, 4, 0);
        binding.tvTransferMsg1.setText(R.string.center_action_transfer_msg_1);
        binding.layoutBtnSelectTransfer.setVisibility(View.VISIBLE);
    }

    /** 转交警徽：选择目标 */
    public static void showChooseTransferTarget(RoomGameCenterActionSheriffBinding binding) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutChooseTarget.setVisibility(View.VISIBLE);
        binding.tvCompeteTitle.setVisibility(View.GONE);
        binding.tvChooseTransferMsg1.setText(R.string.center_action_transfer_choose_msg);
    }

    /** 等待转交警徽 */
    public static void showTransferWaiting(RoomGameCenterActionSheriffBinding binding) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutTransfer.setVisibility(View.VISIBLE);
        binding.tvCompeteTitle.setVisibility(View.GONE);
        // The waiting variant reuses layoutTransfer but sets the avatar to GONE. It keeps the
        // button area INVISIBLE, so that area still takes its space.
        binding.imgDeadSheriffAvatar.setVisibility(View.GONE);
        binding.tvTransferMsg1.setText(R.string.center_action_transfer_wait_msg);
        binding.layoutBtnSelectTransfer.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the speaking-order choice, filling the same format string twice: speakerNum 3 and
     * reverseNum 1 give one option with 3 and one with 1.
     */
    public static void showSpeakOrder(RoomGameCenterActionSheriffBinding binding, int speakerNum, int reverseNum) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutOrder.setVisibility(View.VISIBLE);
        binding.tvCompeteTitle.setVisibility(View.GONE);
        binding.imgFinger.setVisibility(View.VISIBLE);
        binding.tvSpeakOrderMsg1.setText(R.string.center_action_order_msg_1);
        binding.tvOrder.setText(ResUtil.getFormattedString(R.string.center_action_order_text_num, speakerNum));
        binding.tvOrderReverse.setText(ResUtil.getFormattedString(R.string.center_action_order_text_num, reverseNum));
        binding.layoutBtnSelectOrder.setVisibility(View.VISIBLE);
        binding.layoutTvSelectOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the message by appending the next or up direction string to the direction prefix; no
     * separator is added between them.
     */
    public static void showOrderWithDirection(RoomGameCenterActionSheriffBinding binding, boolean direction_next) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutOrder.setVisibility(View.VISIBLE);
        binding.tvCompeteTitle.setVisibility(View.GONE);
        // Using INVISIBLE rather than GONE for the finger and both selection rows keeps the order
        // layout the same size as in showSpeakOrder.
        binding.imgFinger.setVisibility(View.INVISIBLE);
        String s = ResUtil.getString(R.string.center_action_order_direction_msg);
        if (direction_next) {
            s += ResUtil.getString(R.string.direction_next);
        } else {
            s += ResUtil.getString(R.string.direction_up);
        }
        binding.tvSpeakOrderMsg1.setText(s);
        binding.layoutBtnSelectOrder.setVisibility(View.INVISIBLE);
        binding.layoutTvSelectOrder.setVisibility(View.INVISIBLE);
    }

    /** 等待选择发言顺序 */
    public static void showOrderWaiting(RoomGameCenterActionSheriffBinding binding) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutOrder.setVisibility(View.VISIBLE);
        binding.tvCompeteTitle.setVisibility(View.GONE);
        binding.imgFinger.setVisibility(View.INVISIBLE);
        binding.tvSpeakOrderMsg1.setText(R.string.center_action_order_wait_msg);
        binding.layoutBtnSelectOrder.setVisibility(View.INVISIBLE);
        binding.layoutTvSelectOrder.setVisibility(View.INVISIBLE);
    }

    /** 无警长:竞选结果 */
    public static void showCompeteResultNoSheriff(RoomGameCenterActionSheriffBinding binding, boolean isEvidenceAdmitted, boolean canGiveUp) {
        hideCompeteViews(binding);
        // 初始化view
        binding.tvCompeteTitle.setVisibility(isEvidenceAdmitted ? View.VISIBLE: View.INVISIBLE);
        binding.layoutCompeteResult.setVisibility(View.VISIBLE);
        binding.layoutSheriffYes.setVisibility(View.GONE);
        binding.imgSheriffNo.setVisibility(View.VISIBLE);
        // The give-up text is shown only when canGiveUp is true; otherwise GONE removes its space.
        binding.tvTransferGiveUp.setVisibility(canGiveUp ? View.VISIBLE : View.GONE);
        binding.tvCompeteResult.setVisibility(View.VISIBLE);
        binding.tvCompeteResult.setText(R.string.center_compete_result_no_sheriff_msg);
    }

    /**
     * Shows the elected sheriff's avatar and formats sheriffPosition into the result text, so
     * position 4 gives a message containing 4. The give-up text is always hidden here.
     */
    public static void showSheriffWinner(RoomGameCenterActionSheriffBinding binding, int sheriffPosition, String sheriffHeadImg, boolean isEvidenceAdmitted) {
        hideCompeteViews(binding);
        // 初始化view
        binding.tvCompeteTitle.setVisibility(isEvidenceAdmitted ? View.VISIBLE: View.INVISIBLE);
        binding.layoutCompeteResult.setVisibility(View.VISIBLE);
        binding.layoutSheriffYes.setVisibility(View.VISIBLE);
        binding.imgSheriffNo.setVisibility(View.GONE);
        binding.imgSheriffPlayer.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadRoundedImageWithLoading(sheriffHeadImg, binding.imgSheriffPlayer, 4, 0);
        binding.tvTransferGiveUp.setVisibility(View.GONE);
        binding.tvCompeteResult.setVisibility(View.VISIBLE);
        binding.tvCompeteResult.setText(ResUtil.getFormattedString(R.string.center_compete_result_sheriff_msg, sheriffPosition));
    }

    /**
     * Leaves tvCompeteTitle visible, as set by hideCompeteViews.
     */
    public static void showAskForSheriff(RoomGameCenterActionSheriffBinding binding) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutAskForSheriff.setVisibility(View.VISIBLE);
        binding.imgSheriff.setVisibility(View.VISIBLE);
        binding.layoutSheriffBtn.setVisibility(View.VISIBLE);
    }

    /** 上警结果 */
    public static void showAskCompeteResult(RoomGameCenterActionSheriffBinding binding) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutAskCompeteResult.setVisibility(View.VISIBLE);
        binding.tvAskCompeteResult.setText(R.string.center_ask_compete_result_msg);
    }

    /** 上警结果：未上警 */
    public static void showAskCompeteNoResult(RoomGameCenterActionSheriffBinding binding) {
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutAskCompeteResult.setVisibility(View.VISIBLE);
        binding.tvAskCompeteResult.setText(R.string.center_ask_compete_no_result_msg);
    }

    /** 他人发言 */
    public static void showSpeakerStateWithNumber(RoomGameCenterActionSheriffBinding binding, int speakerPosition, int spiritType) {
        // Shows another player's turn; speakerPosition fills the message in both branches.
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutStateSpeaker.setVisibility(View.VISIBLE);
        // A spiritType above zero selects the sprite branch; zero or negative shows the plain
        // layout.
        if (spiritType > 0) {
            // 有精灵
            layoutSpeakerConstraints(binding, spiritType, 0f);
            // If the config has no spirit for this type, layoutSpeakerConstraints and
            // loadSpriteImage both return early. layoutSprite is still shown, but only its text is
            // set.
            binding.layoutSprite.setVisibility(View.VISIBLE);
            binding.layoutNoSprite.setVisibility(View.GONE);
            loadSpriteImage(spiritType, binding.imgSprite);
            binding.tvSpeakerMsg1Sprite.setText(ResUtil.getFormattedString(R.string.center_speaker_msg_with_num, speakerPosition));
        } else {
            // 无精灵
            layoutSpeakerConstraints(binding, spiritType, 0.3f);
            binding.layoutNoSprite.setVisibility(View.VISIBLE);
            binding.layoutSprite.setVisibility(View.GONE);
            binding.imgMic.setVisibility(View.INVISIBLE);   // 空间占用
            binding.imgVoice.setVisibility(View.GONE);  // 空间不占用
            binding.tvSpeakerMsg1.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setText(ResUtil.getFormattedString(R.string.center_speaker_msg_with_num, speakerPosition));
            binding.layoutBtn.setVisibility(View.VISIBLE);
        }
        // The pass button is INVISIBLE for others' turns, so it keeps its space; layoutSpeaker's
        // bottom is constrained to its top.
        binding.imgPassButton.setVisibility(View.INVISIBLE);
    }

    /** 自己发言 */
    public static void showSpeakerState(RoomGameCenterActionSheriffBinding binding, int spiritType) {
        // Uses the same two branches as showSpeakerStateWithNumber, but with the plain message and
        // with the mic and voice icons both shown.
        hideCompeteViews(binding);
        // 初始化view
        binding.layoutStateSpeaker.setVisibility(View.VISIBLE);
        if (spiritType > 0) {
            // 有精灵
            layoutSpeakerConstraints(binding, spiritType, 0f);
            binding.layoutSprite.setVisibility(View.VISIBLE);
            binding.layoutNoSprite.setVisibility(View.GONE);
            loadSpriteImage(spiritType, binding.imgSprite);
            binding.tvSpeakerMsg1Sprite.setText(R.string.center_speaker_msg);
        } else {
            // 无精灵
            layoutSpeakerConstraints(binding, spiritType, 0.3f);
            binding.layoutNoSprite.setVisibility(View.VISIBLE);
            binding.layoutSprite.setVisibility(View.GONE);
            binding.imgMic.setVisibility(View.VISIBLE);
            binding.imgVoice.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setText(R.string.center_speaker_msg);
            binding.layoutBtn.setVisibility(View.VISIBLE);
        }
        // Shown for the player's own turn, unlike in the other-speaker state.
        binding.imgPassButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the sprite image as a fraction of its ConstraintLayout parent, then loads the config's
     * webp URL into it. The parent must be a ConstraintLayout, or the cast throws.
     */
    private static void loadSpriteImage(int type, ImageView targetImageView) {
        AppConfig.SpiritBean spiritBean = ConfigProvider.getInstance().getSpirit(type);
        if (spiritBean == null) {
            return;
        }
        // Spirit sizes are scaled against a 226x268 reference and clamped to [0, 226] and [0,
        // 268], so ratios stay between 0 and 1. For example, width 113 gives 0.5, width 300 gives
        // 1.0 and height 134 gives 0.5.
        int w = 226, h = 268;
        float ratioW = ((float) MathUtil.clampInt(spiritBean.width, 0, w)) / w;
        float ratioH = ((float) MathUtil.clampInt(spiritBean.height, 0, h)) / h;
        ConstraintLayout layout = (ConstraintLayout) targetImageView.getParent();
        // A fresh ConstraintSet holds only this image's constraints: all four sides pinned to the
        // parent, which centres it, plus percent width and height.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.connect(targetImageView.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        constraintSet.connect(targetImageView.getId(), ConstraintSet.START, layout.getId(), ConstraintSet.START);
        constraintSet.connect(targetImageView.getId(), ConstraintSet.END, layout.getId(), ConstraintSet.END);
        constraintSet.connect(targetImageView.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);
        constraintSet.constrainPercentWidth(targetImageView.getId(), ratioW);
        constraintSet.constrainPercentHeight(targetImageView.getId(), ratioH);
        constraintSet.applyTo(layout);
        // The image is loaded after the constraints are applied; a missing spirit skips both
        // steps.
        ImageLoadUtilsX.loadUrl(spiritBean.webp, targetImageView);
    }

    /**
     * Makes consSprite a square that fills its parent's width. It then places layoutSpeaker
     * between the top of its parent and the top of the pass button, with horizontal bias p.
     */
    private static void layoutSpeakerConstraints(RoomGameCenterActionSheriffBinding binding, int type, float p) {
        // 仅在配置了该精灵时调整布局
        if (ConfigProvider.getInstance().getSpirit(type) == null) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) binding.consSprite.getParent();
        constraintSet.connect(binding.consSprite.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        constraintSet.connect(binding.consSprite.getId(), ConstraintSet.START, layout.getId(), ConstraintSet.START);
        constraintSet.connect(binding.consSprite.getId(), ConstraintSet.END, layout.getId(), ConstraintSet.END);
        // In ConstraintSet, -1 is MATCH_PARENT; with the 1:1 ratio, the height follows the width.
        constraintSet.constrainWidth(binding.consSprite.getId(), -1);
        constraintSet.setDimensionRatio(binding.consSprite.getId(), "1:1");
        constraintSet.applyTo(layout);
        ConstraintSet constraintSetnH = new ConstraintSet();
        ConstraintLayout layoutnH = (ConstraintLayout) binding.layoutSpeaker.getParent();
        // Cloning first keeps the other children's constraints in layoutnH, so only
        // layoutSpeaker's constraints are changed.
        constraintSetnH.clone(layoutnH);
        constraintSetnH.connect(binding.layoutSpeaker.getId(), ConstraintSet.TOP, layoutnH.getId(), ConstraintSet.TOP);
        constraintSetnH.connect(binding.layoutSpeaker.getId(), ConstraintSet.START, layoutnH.getId(), ConstraintSet.START);
        constraintSetnH.connect(binding.layoutSpeaker.getId(), ConstraintSet.END, layoutnH.getId(), ConstraintSet.END);
        constraintSetnH.connect(binding.layoutSpeaker.getId(), ConstraintSet.BOTTOM, binding.imgPassButton.getId(), ConstraintSet.TOP);
        // -2 is WRAP_CONTENT, so the speaker block keeps its own height between its top and bottom
        // anchors.
        constraintSetnH.constrainHeight(binding.layoutSpeaker.getId(), -2);
        // A bias of 0 pushes the block to the start edge (the sprite case). A bias of 0.3 leaves
        // 30% of the free horizontal space before it (the plain case).
        constraintSetnH.setHorizontalBias(binding.layoutSpeaker.getId(), p);
        constraintSetnH.applyTo(layoutnH);
    }

    /**
     * Makes the mix-mic line visible with the normal speaking text; setSpeakerMixMic only changes
     * the text afterwards.
     */
    public static void showSpeakerMixMic(RoomGameCenterActionSheriffBinding binding) {
        binding.tvSpeakerMixMic.setVisibility(View.VISIBLE);
        binding.tvSpeakerMixMic.setText(R.string.room_speaker_state);
    }

    /** 封麦 / 恢复 */
    public static void setSpeakerMixMic(RoomGameCenterActionSheriffBinding binding, CMD_2013_MixMic cmd2013) {
        // Visibility is untouched here, so the text is seen only after showSpeakerMixMic has run.
        if (cmd2013.forbid) {
            // 封麦
            binding.tvSpeakerMixMic.setText(R.string.room_forbid_mix_mic);
        } else {
            // 恢复麦 - 正常发言
            binding.tvSpeakerMixMic.setText(R.string.room_speaker_state);
        }
    }

    public static void hideSpeakerMixMic(RoomGameCenterActionSheriffBinding binding) {
        // INVISIBLE keeps the line's space, so the surrounding layout does not move.
        binding.tvSpeakerMixMic.setVisibility(View.INVISIBLE);
    }

    public static void flashCompeteTitle(RoomGameCenterActionSheriffBinding binding) {
        // Only reapplies the custom typeface to the title; its visibility and text are left as
        // they are.
        WidgetUtil.applyCustomTypeface(binding.tvCompeteTitle);
    }

    /**
     * Every state method starts with this reset, which sets the title VISIBLE and the seven state
     * layouts GONE. Views inside those layouts keep whatever visibility they last had, so each
     * method must set the inner views it needs.
     */
    private static void hideCompeteViews(RoomGameCenterActionSheriffBinding binding) {
        binding.tvCompeteTitle.setVisibility(View.VISIBLE);
        binding.layoutAskForSheriff.setVisibility(View.GONE);
        binding.layoutAskCompeteResult.setVisibility(View.GONE);
        binding.layoutStateSpeaker.setVisibility(View.GONE);
        binding.layoutCompeteResult.setVisibility(View.GONE);
        binding.layoutOrder.setVisibility(View.GONE);
        binding.layoutTransfer.setVisibility(View.GONE);
        binding.layoutChooseTarget.setVisibility(View.GONE);
    }
}
