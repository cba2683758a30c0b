/*
 * Static helpers that switch the wolf-side center panels between their visual states by changing
 * visibility, text and images on a generated view binding, and they keep no state of their own.
 * Each method that takes the wolf action binding first calls hideAllStates. It then shows exactly
 * one of the four state containers and sets the children that state needs. The wolf-beauty methods
 * work on a separate binding and never reset it. Each sets only the views it names, so anything it
 * leaves alone keeps the value from the previous call.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionWolfBinding;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionWolfbeautyBinding;

public class CenterUIHelperWolf {

    /**
     * Hides the four mutually exclusive state containers. Child views inside them, such as
     * imgFinger, imgWolf or tvGiveUp, are not reset here, so each show method sets the children it
     * relies on itself.
     */
    private static void hideAllStates(RoomGameCenterActionWolfBinding binding) {
        binding.layoutStateWolfKillChoose.setVisibility(View.GONE);
        binding.layoutStateWhiteWolfChoose.setVisibility(View.GONE);
        binding.layoutStateWhiteWolfGiveUp.setVisibility(View.GONE);
        binding.layoutBong.setVisibility(View.GONE);
    }

    /**
     * Selection prompt: the finger hint and the give-up image button are both visible, with the
     * fixed whitewolf_1 text.
     */
    public static void showWhiteWolfChoose(RoomGameCenterActionWolfBinding binding) {
        hideAllStates(binding);

        binding.layoutStateWhiteWolfChoose.setVisibility(View.VISIBLE);
        binding.imgFinger.setVisibility(View.VISIBLE);
        binding.tvWolfCarry.setText(ResUtil.getString(R.string.wolf_check_view_whitewolf_1));
        binding.imgBtnGiveUp.setVisibility(View.VISIBLE);
    }

    /**
     * Only the give-up container is shown; none of its children are touched.
     */
    public static void showWhiteWolfGiveUp(RoomGameCenterActionWolfBinding binding) {
        hideAllStates(binding);

        binding.layoutStateWhiteWolfGiveUp.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same container as showWhiteWolfChoose. The finger and give-up button are INVISIBLE
     * rather than GONE, so they keep their space and the layout does not shift. A cnt of 3, for
     * example, fills the whitewolf_2 format argument with 3.
     */
    public static void showWhiteWolfChooseCount(RoomGameCenterActionWolfBinding binding, int cnt) {
        hideAllStates(binding);

        binding.layoutStateWhiteWolfChoose.setVisibility(View.VISIBLE);
        binding.imgFinger.setVisibility(View.INVISIBLE);
        binding.tvWolfCarry.setText(ResUtil.getFormattedString(R.string.wolf_check_view_whitewolf_2, cnt));
        binding.imgBtnGiveUp.setVisibility(View.INVISIBLE);
    }

    /**
     * The wolf image is INVISIBLE so it keeps its space, while the extra tip and the give-up text
     * are removed entirely.
     */
    public static void showWolfKillWait(RoomGameCenterActionWolfBinding binding) {
        hideAllStates(binding);

        binding.layoutStateWolfKillChoose.setVisibility(View.VISIBLE);
        binding.imgWolf.setVisibility(View.INVISIBLE);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setText(R.string.wolf_kill_wait_tip);
        binding.tvActionTip.setVisibility(View.GONE);

        binding.tvGiveUp.setVisibility(View.GONE);
        // The give-up text is disabled as well as hidden. Only showWolfKillChooseWithGiveUp
        // enables it again.
        binding.tvGiveUp.setEnabled(false);
    }

    /**
     * Identical to showWolfKillWait except for the label text.
     */
    public static void showWolfKillWaitTeammate(RoomGameCenterActionWolfBinding binding) {
        hideAllStates(binding);

        binding.layoutStateWolfKillChoose.setVisibility(View.VISIBLE);
        binding.imgWolf.setVisibility(View.INVISIBLE);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setText(R.string.wolf_kill_wait_teammate_tip);
        binding.tvActionTip.setVisibility(View.GONE);

        binding.tvGiveUp.setVisibility(View.GONE);
        binding.tvGiveUp.setEnabled(false);
    }

    /**
     * Hides the give-up text but leaves its enabled flag as the previous call set it.
     */
    public static void showWolfKillChoose(RoomGameCenterActionWolfBinding binding) {
        hideAllStates(binding);

        binding.layoutStateWolfKillChoose.setVisibility(View.VISIBLE);
        binding.imgWolf.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setText(R.string.wolf_kill_action_tip);
        binding.tvActionTip.setVisibility(View.VISIBLE);

        binding.tvGiveUp.setVisibility(View.GONE);
    }

    /**
     * The only wolf-kill state that both shows and enables the give-up text, and it uses the
     * alternate action_tip2 label.
     */
    public static void showWolfKillChooseWithGiveUp(RoomGameCenterActionWolfBinding binding) {
        hideAllStates(binding);

        binding.layoutStateWolfKillChoose.setVisibility(View.VISIBLE);
        binding.imgWolf.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setText(R.string.wolf_kill_action_tip2);
        binding.tvActionTip.setVisibility(View.VISIBLE);

        binding.tvGiveUp.setVisibility(View.VISIBLE);
        binding.tvGiveUp.setEnabled(true);
    }

    public static void showWolfKillTarget(RoomGameCenterActionWolfBinding binding, int targetSeat) {
        hideAllStates(binding);

        binding.layoutStateWolfKillChoose.setVisibility(View.VISIBLE);
        binding.imgWolf.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        // The label is formatted with the chosen seat; for example, targetSeat 5 is inserted as
        // the format argument.
        binding.tvActionLabel.setText(ResUtil.getFormattedString(R.string.wolf_kill_wait_my_tip, targetSeat));
        binding.tvActionTip.setVisibility(View.GONE);

        binding.tvGiveUp.setVisibility(View.GONE);
        binding.tvGiveUp.setEnabled(false);
    }

    //----------------------------------------------------------------狼美人----------------------------------------------------------------
    public static void showWolfBeautyChoose(RoomGameCenterActionWolfbeautyBinding binding) {
        binding.imgActionWolfbeauty.setVisibility(View.VISIBLE);
        binding.imgEnchantPlayer.setVisibility(View.INVISIBLE);
        binding.tvActionLabel.setText(R.string.wolf_beauty_action_tip2);
        binding.tvGiveUp.setVisibility(View.GONE);
    }

    public static void showWolfBeautyEnchant(RoomGameCenterActionWolfbeautyBinding binding, int seatNo, String avatarUrl) {
        binding.imgActionWolfbeauty.setVisibility(View.INVISIBLE);
        binding.imgEnchantPlayer.setVisibility(View.VISIBLE);
        // The background frame is set before the avatar is loaded into the same ImageView through
        // ImageLoadUtils.
        binding.imgEnchantPlayer.setBackgroundResource(R.mipmap.shape_seat_avatar_big_bg);
        ImageLoadUtils.loadRoundedImageWithLoading(avatarUrl, binding.imgEnchantPlayer, 4, 0);
        binding.tvActionLabel.setText(ResUtil.getFormattedString(R.string.wolf_beauty_enchant_label, seatNo));
        binding.tvGiveUp.setVisibility(View.GONE);
    }

    public static void showWolfBeautyWait(RoomGameCenterActionWolfbeautyBinding binding) {
        binding.imgActionWolfbeauty.setVisibility(View.INVISIBLE);
        binding.imgEnchantPlayer.setVisibility(View.INVISIBLE);
        binding.tvGiveUp.setVisibility(View.GONE);
        // Both images are hidden, keeping their space, and the label switches to the
        // game_over_to_witch text.
        binding.tvActionLabel.setText(R.string.game_over_to_witch);
    }

    public static void showWolfBeautyAction(RoomGameCenterActionWolfbeautyBinding binding) {
        binding.imgActionWolfbeauty.setVisibility(View.VISIBLE);
        // Replaces the drawable of imgActionWolfbeauty. showWolfBeautyChoose does not set one, so
        // it keeps showing this image afterwards.
        binding.imgActionWolfbeauty.setImageResource(com.talvavia.werewolfkill.R.mipmap.icon_one_main_wolf2);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.tvActionLabel.setText(R.string.wolf_beauty_wait_my_tip);
        binding.tvGiveUp.setVisibility(View.VISIBLE);
    }


    //----------------------------------------------------------------炸弹人----------------------------------------------------------------
    public static void showBongPlayer(RoomGameCenterActionWolfBinding binding, int seatNo, String avatarUrl, boolean isHasAlive) {
        hideAllStates(binding);

        binding.layoutBong.setVisibility(View.VISIBLE);
        // imgBtnGiveUp is not covered by hideAllStates, so it is hidden explicitly here.
        // showWhiteWolfChoose makes it visible again.
        binding.imgBtnGiveUp.setVisibility(View.GONE);
        // When isHasAlive is true the smaller seat avatar background is used; otherwise the big
        // one.
        binding.imgPlayerBong.setBackgroundResource(isHasAlive ? R.mipmap.shape_seat_avatar_bg : R.mipmap.shape_seat_avatar_big_bg);
        ImageLoadUtils.loadRoundedImageWithLoading(avatarUrl, binding.imgPlayerBong, 4, 0);
        binding.tvBoomMsg.setText(ResUtil.getFormattedString(R.string.gameroom_choose_bomb_target, seatNo));
    }
}
