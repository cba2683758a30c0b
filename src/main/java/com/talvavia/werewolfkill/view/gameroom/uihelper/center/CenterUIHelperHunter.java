/*
 * Switches the hunter panel among four states (waiting, choosing a target, waiting for the hunter
 * to choose, and the shot result) by collapsing all four through hideHunterStates before showing
 * one. The result has two forms: a shot player with avatar and seat number, or no shot with the
 * avatar hidden. showResideInfo picks the reside variant of either text.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionHunterBinding;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

public class CenterUIHelperHunter {

    private static void hideHunterStates(RoomGameCenterActionHunterBinding binding) {
        binding.layoutStateWait.setVisibility(View.GONE);
        binding.layoutStateHunterChoose.setVisibility(View.GONE);
        binding.layoutStateWaitHunterChoose.setVisibility(View.GONE);
        binding.layoutStateHuntResult.setVisibility(View.GONE);
    }

    /**
     * For GameType.NEW_6 the third citizen message is collapsed; every other game type shows it.
     */
    public static void showHunterWait(RoomGameCenterActionHunterBinding binding, GameType gameType) {
        hideHunterStates(binding);
        binding.layoutStateWait.setVisibility(View.VISIBLE);

        if (gameType == GameType.NEW_6) {
            binding.tvCitizenMsg3.setVisibility(View.GONE);
        } else {
            binding.tvCitizenMsg3.setVisibility(View.VISIBLE);
        }


    }

    public static void showHunterChoose(RoomGameCenterActionHunterBinding binding) {
        hideHunterStates(binding);
        binding.layoutStateHunterChoose.setVisibility(View.VISIBLE);
        // Hides the give-up button but keeps its space each time the choose state opens.
        binding.imgBtnGiveUp.setVisibility(View.INVISIBLE);
    }

    public static void showHunterWaitChoose(RoomGameCenterActionHunterBinding binding) {
        hideHunterStates(binding);
        binding.layoutStateWaitHunterChoose.setVisibility(View.VISIBLE);
    }


    public static void showHunterResultDead(RoomGameCenterActionHunterBinding binding, int seatIndex, String avatar, boolean showResideInfo) {
        hideHunterStates(binding);
        binding.layoutStateHuntResult.setVisibility(View.VISIBLE);

        binding.imgHuntDeadPlayer.setVisibility(View.VISIBLE);
        // The mipmap is set as the image first, then the avatar load targets the same view; unlike
        // the death results, this frame does not depend on any good or bad flag.
        binding.imgHuntDeadPlayer.setImageResource(R.mipmap.center_ui_helper_hunter_img_hunt_dead_player);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgHuntDeadPlayer, 4, 0);

        binding.tvHuntResultMsg1.setVisibility(View.VISIBLE);
        String msg1 = showResideInfo ?
                ResUtil.getFormattedString(R.string.hunter_shot_reside, seatIndex) :
                ResUtil.getFormattedString(R.string.hunter_shot, seatIndex);
        binding.tvHuntResultMsg1.setText(msg1);

    }

    public static void showHunterResultAlive(RoomGameCenterActionHunterBinding binding, boolean showResideInfo) {
        hideHunterStates(binding);
        binding.layoutStateHuntResult.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the result layout the same size as in the shot case.
        binding.imgHuntDeadPlayer.setVisibility(View.INVISIBLE);

        binding.tvHuntResultMsg1.setVisibility(View.VISIBLE);
        String msg1 = showResideInfo ?
                ResUtil.getString(R.string.hunter_no_shot_reside) :
                ResUtil.getString(R.string.hunter_no_shot);
        binding.tvHuntResultMsg1.setText(msg1);
    }

}
