/*
 * Static helpers that switch the speaking panel of the game room center between four states: the
 * player's own speaking prompt, the badge prompt with a pass button, waiting for another player,
 * and waiting for a sprite with a pass button. They also set the mix-mic text. Each show method
 * takes the same path: hide and then reveal layoutStateSpeaker, re-anchor layoutSpeaker through
 * applySpeakerConstraints, then pick the sprite or no-sprite layout by whether the spirit id is
 * positive. For a sprite, bindSpiritImage sizes and loads its image. Nothing is stored in the
 * class; every call writes straight into the binding it is given, so any view a call does not
 * touch keeps its earlier value.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionSpeakerBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2013_MixMic;
import com.talvavia.werewolfkill.util.MathUtil;

/**
 * Holds no fields; every method is static and takes the binding, so one helper serves any inflated
 * speaker panel.
 */
public class CenterUIHelperSpeaker {

    /** 隐藏发言中间状态视图。 */
    private static void hideSpeakerState(RoomGameCenterActionSpeakerBinding binding) {
        binding.layoutStateSpeaker.setVisibility(View.GONE);
    }

    /** 隐藏发言混麦文本。 */
    public static void hideMixMicText(RoomGameCenterActionSpeakerBinding binding) {
        binding.tvSpeakerMixMic.setVisibility(View.INVISIBLE);
    }

    /** 重新约束发言区域的位置并设置偏移。 */
    private static void applySpeakerConstraints(RoomGameCenterActionSpeakerBinding binding, float horizontalBias) {
        // Cloning the parent first copies its children's current constraints, so only the speaker
        // area's constraints change in the steps that follow.
        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout parent = (ConstraintLayout) binding.layoutSpeaker.getParent();
        cs.clone(parent);
        cs.connect(binding.layoutSpeaker.getId(), ConstraintSet.TOP, parent.getId(), ConstraintSet.TOP);
        cs.connect(binding.layoutSpeaker.getId(), ConstraintSet.START, parent.getId(), ConstraintSet.START);
        cs.connect(binding.layoutSpeaker.getId(), ConstraintSet.END, parent.getId(), ConstraintSet.END);
        // The bottom is tied to the top of the pass button, so the speaker area sits above it. The
        // show methods hide that button with INVISIBLE rather than GONE, which keeps its space and
        // so keeps this anchor in place.
        cs.connect(binding.layoutSpeaker.getId(), ConstraintSet.BOTTOM, binding.imgPassButton.getId(), ConstraintSet.TOP);
        cs.constrainHeight(binding.layoutSpeaker.getId(), ConstraintSet.WRAP_CONTENT);
        // With start and end both tied to the parent, the bias places the area within the leftover
        // horizontal space. The sprite states pass 0.1, which keeps it near the start; the
        // no-sprite states pass 0.3, which moves it further toward the middle (0.5).
        cs.setHorizontalBias(binding.layoutSpeaker.getId(), horizontalBias);
        cs.applyTo(parent);
    }

    /** 更新发言混麦状态后的显示。 */
    public static void updateMixMicText(RoomGameCenterActionSpeakerBinding binding, CMD_2013_MixMic cmd) {
        // Only the text changes here; whether it is visible is left to updateMixMicState or
        // hideMixMicText.
        if(cmd.forbid){
            binding.tvSpeakerMixMic.setText(R.string.cant_speak);
        }else{
            binding.tvSpeakerMixMic.setText(R.string.already_speak);
        }
    }

    /** 根据当前状态更新发言混麦文本。 */
    public static void updateMixMicState(RoomGameCenterActionSpeakerBinding binding,boolean isMySelfForbid){
        // INVISIBLE rather than GONE keeps the text's layout space, so neighbouring views do not
        // shift when it toggles.
        if(isMySelfForbid){
            binding.tvSpeakerMixMic.setVisibility(View.INVISIBLE);
        }else{
            binding.tvSpeakerMixMic.setVisibility(View.VISIBLE);
            binding.tvSpeakerMixMic.setText(R.string.already_speak);
        }
    }

    /** 按配置中的尺寸比例显示精灵图片。 */
    private static void bindSpiritImage(int spirit, ImageView imgSprite) {
        // The config lookup may give null for an id it does not know; the method then returns
        // early, and the image keeps its previous size and picture.
        AppConfig.SpiritBean spiritBean = ConfigProvider.getInstance().getSpirit(spirit);
        if(spiritBean == null) {
            return;
        }
        // The configured size becomes a fraction of a 226 by 268 box, with each side clamped to
        // the range 0 to its maximum. For example, a width of 113 gives 113 / 226 = 0.5 and a
        // height of 134 gives 134 / 268 = 0.5, so the image takes half the parent each way.
        int maxWidth = 226;
        int maxHeight = 268;
        float widthBias = MathUtil.clampInt(spiritBean.width, 0, maxWidth) / (float) maxWidth;
        float heightBias = MathUtil.clampInt(spiritBean.height, 0, maxHeight) / (float) maxHeight;

        ConstraintLayout parent = (ConstraintLayout) imgSprite.getParent();
        // This set is not cloned from the parent, so it starts empty and describes only the sprite
        // image: centred on all four parent edges, sized by the two percentages.
        ConstraintSet cs = new ConstraintSet();
        cs.connect(imgSprite.getId(), ConstraintSet.TOP, parent.getId(), ConstraintSet.TOP);
        cs.connect(imgSprite.getId(), ConstraintSet.START, parent.getId(), ConstraintSet.START);
        cs.connect(imgSprite.getId(), ConstraintSet.END, parent.getId(), ConstraintSet.END);
        cs.connect(imgSprite.getId(), ConstraintSet.BOTTOM, parent.getId(), ConstraintSet.BOTTOM);
        cs.constrainPercentWidth(imgSprite.getId(), widthBias);
        cs.constrainPercentHeight(imgSprite.getId(), heightBias);
        cs.applyTo(parent);

        // The picture is loaded only after the constraints are applied, so it lands in a view that
        // already has its configured size.
        ImageLoadUtilsX.loadUrl(spiritBean.webp, imgSprite);
    }

    /** 显示不带跳过按钮的发言状态。 */
    public static void showSpeakerIdle(
            RoomGameCenterActionSpeakerBinding binding,
            int playerId,
            int spirit) {
        // Each branch sets every view of its own layout that it uses, because the other show
        // methods change the same views.
        hideSpeakerState(binding);
        binding.layoutStateSpeaker.setVisibility(View.VISIBLE);

        // A spirit id of 0 or less means no sprite. The text-only layout is then used, with bias
        // 0.3 instead of 0.1.
        if(spirit > 0) {
            applySpeakerConstraints(binding, 0.1f);
            binding.layoutSprite.setVisibility(View.VISIBLE);
            binding.layoutNoSprite.setVisibility(View.GONE);
            bindSpiritImage(spirit, binding.imgSprite);
            binding.tvSpeakerMsg1Sprite.setText(ResUtil.getFormattedString(R.string.set_your_speaker, playerId));
        }else{
            applySpeakerConstraints(binding, 0.3f);
            binding.layoutNoSprite.setVisibility(View.VISIBLE);
            binding.layoutSprite.setVisibility(View.GONE);

            // Mic and voice icons stay hidden in the two non-pass states and are shown only in the
            // pass states.
            binding.imgMic.setVisibility(View.GONE);
            binding.imgVoice.setVisibility(View.GONE);
            binding.tvSpeakerMsg1.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setText(ResUtil.getFormattedString(R.string.set_your_speaker, playerId));
        }

        // INVISIBLE keeps the button's space, which the bottom constraint of layoutSpeaker is
        // anchored to.
        binding.imgPassButton.setVisibility(View.INVISIBLE);
    }

    /** 显示带跳过按钮的发言状态。 */
    public static void showSpeakerPassPrompt(RoomGameCenterActionSpeakerBinding binding, int spirit) {
        // Same steps as showSpeakerIdle, but the text is the badge prompt, which takes no player
        // id, and mic, voice and the pass button are all shown.
        hideSpeakerState(binding);
        binding.layoutStateSpeaker.setVisibility(View.VISIBLE);
        if(spirit > 0) {
            applySpeakerConstraints(binding, 0.1f);
            binding.layoutSprite.setVisibility(View.VISIBLE);
            binding.layoutNoSprite.setVisibility(View.GONE);
            bindSpiritImage(spirit, binding.imgSprite);
            binding.tvSpeakerMsg1Sprite.setText(ResUtil.getString(R.string.put_badge));
        } else {
            applySpeakerConstraints(binding, 0.3f);
            binding.layoutNoSprite.setVisibility(View.VISIBLE);
            binding.layoutSprite.setVisibility(View.GONE);
            binding.imgMic.setVisibility(View.VISIBLE);
            binding.imgVoice.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setText(R.string.put_badge);
        }

        binding.imgPassButton.setVisibility(View.VISIBLE);
    }

    /** 显示等待其他玩家发言的状态。 */
    public static void showSpeakerWaiting(
            RoomGameCenterActionSpeakerBinding binding,
            int currentPlayerId,
            int currentSpirit
    ){
        // Mirrors showSpeakerIdle, except that the text is formatted with the id of the player
        // currently speaking.
        hideSpeakerState(binding);
        binding.layoutStateSpeaker.setVisibility(View.VISIBLE);
        if(currentSpirit > 0) {
            applySpeakerConstraints(binding, 0.1f);
            binding.layoutSprite.setVisibility(View.VISIBLE);
            binding.layoutNoSprite.setVisibility(View.GONE);
            bindSpiritImage(currentSpirit, binding.imgSprite);
            binding.tvSpeakerMsg1Sprite.setText(ResUtil.getFormattedString(R.string.waitting_player_speak, currentPlayerId));
        }else{
            applySpeakerConstraints(binding, 0.3f);
            binding.layoutNoSprite.setVisibility(View.VISIBLE);
            binding.layoutSprite.setVisibility(View.GONE);


            binding.imgMic.setVisibility(View.GONE);
            binding.imgVoice.setVisibility(View.GONE);
            binding.tvSpeakerMsg1.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setText(ResUtil.getFormattedString(R.string.waitting_player_speak, currentPlayerId));
        }

        binding.imgPassButton.setVisibility(View.INVISIBLE);
    }

    /** 显示带跳过按钮的发言状态（另一文案）。 */
    public static void showSpeakerPassWaiting(RoomGameCenterActionSpeakerBinding binding, int currentSpirit) {
        // Mirrors showSpeakerPassPrompt, using the wait-for-sprite text in both branches.
        hideSpeakerState(binding);
        binding.layoutStateSpeaker.setVisibility(View.VISIBLE);
        if(currentSpirit > 0) {
            applySpeakerConstraints(binding, 0.1f);
            binding.layoutSprite.setVisibility(View.VISIBLE);
            binding.layoutNoSprite.setVisibility(View.GONE);
            bindSpiritImage(currentSpirit, binding.imgSprite);
            binding.tvSpeakerMsg1Sprite.setText(ResUtil.getString(R.string.wait_put_sprite));
        } else {
            applySpeakerConstraints(binding, 0.3f);
            binding.layoutNoSprite.setVisibility(View.VISIBLE);
            binding.layoutSprite.setVisibility(View.GONE);
            binding.imgMic.setVisibility(View.VISIBLE);
            binding.imgVoice.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setVisibility(View.VISIBLE);
            binding.tvSpeakerMsg1.setText(R.string.wait_put_sprite);
        }

        binding.imgPassButton.setVisibility(View.VISIBLE);
    }
}
