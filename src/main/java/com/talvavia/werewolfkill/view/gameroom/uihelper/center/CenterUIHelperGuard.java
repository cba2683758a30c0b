/*
 * Drives the guard's action panel through four looks: give-up prompt, choose prompt, chosen target
 * and done. Each method sets the visibility of both images and the give-up text and rewrites the
 * label, so the methods can be called in any order without a reset first.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionGuardBinding;

public class CenterUIHelperGuard {

    /**
     * Shows the second action artwork with the give-up option, while showGuardChoose shows the
     * first artwork with give-up hidden; in both, the target avatar is INVISIBLE, so its space is
     * kept.
     */
    public static void showGuardGiveUp(RoomGameCenterActionGuardBinding binding) {

        binding.imgActionGuard.setVisibility(View.VISIBLE);
        binding.imgActionGuard.setImageResource(R.mipmap.center_ui_helper_guard_img_action_guard_2);
        binding.imgGuardPlayer.setVisibility(View.INVISIBLE);
        binding.tvActionLabel.setText(R.string.guard_choose);
        binding.tvGiveUp.setVisibility(View.VISIBLE);


    }

    public static void showGuardChoose(RoomGameCenterActionGuardBinding binding) {


        binding.imgActionGuard.setVisibility(View.VISIBLE);
        binding.imgActionGuard.setImageResource(R.mipmap.center_ui_helper_guard_img_action_guard);
        binding.imgGuardPlayer.setVisibility(View.INVISIBLE);
        binding.tvActionLabel.setText(R.string.guard_none);
        binding.tvGiveUp.setVisibility(View.GONE);

    }

    /**
     * The prompt artwork is hidden and the avatar takes its place. isRed picks one of two frame
     * backgrounds, and seatIndex is formatted into guard_seat, so seat 4 passes 4.
     */
    public static void showGuardTarget(RoomGameCenterActionGuardBinding binding, int seatIndex, String avatar, boolean isRed) {

        binding.imgActionGuard.setVisibility(View.INVISIBLE);
        binding.imgGuardPlayer.setVisibility(View.VISIBLE);
        int bgId = isRed ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgGuardPlayer.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgGuardPlayer, 4, 0);
        binding.tvActionLabel.setText(ResUtil.getFormattedString(R.string.guard_seat, seatIndex));
        binding.tvGiveUp.setVisibility(View.GONE);
    }

    public static void resetGuardAction(RoomGameCenterActionGuardBinding binding) {
        binding.imgActionGuard.setVisibility(View.INVISIBLE);
        binding.imgGuardPlayer.setVisibility(View.INVISIBLE);
        binding.tvActionLabel.setText(R.string.guard_done);
        binding.tvGiveUp.setVisibility(View.GONE);
    }

}
