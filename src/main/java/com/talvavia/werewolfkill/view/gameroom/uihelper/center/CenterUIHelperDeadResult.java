/*
 * Renders the death announcement in the center area for zero to three dead players by choosing one
 * of four state layouts and filling in avatars and message text. Every public method except
 * showHunterState calls hideDeadStates first and then shows one layout. For each avatar slot, the
 * good-dead flag picks one of two mipmap backgrounds, and the avatar is then loaded into the same
 * view. The wording depends on the method chosen and on which players are flagged good, with seat
 * numbers passed into ResUtil format strings.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionDeadResultBinding;

public class CenterUIHelperDeadResult {

    /**
     * Includes layoutHunter, so the hunter layout never survives a switch to another death state.
     */
    private static void hideDeadStates(RoomGameCenterActionDeadResultBinding binding) {
        binding.layoutStateNoDie.setVisibility(View.GONE);
        binding.layoutStateDie1.setVisibility(View.GONE);
        binding.layoutStateDie2.setVisibility(View.GONE);
        binding.layoutStateDie3.setVisibility(View.GONE);
        binding.layoutHunter.setVisibility(View.GONE);
    }

    /**
     * A good-flagged player gets dead_result_good with no seat number; anyone else gets
     * dead_result_seat with seatIndex, so seat 5 is passed as 5 to the format. showMsg2 true adds
     * the dead_result_last_words line, and false collapses it.
     */
    public static void showDeadOneSimple(RoomGameCenterActionDeadResultBinding binding, int seatIndex, String avatar, boolean isGoodDead, boolean showMsg2) {
        hideDeadStates(binding);
        binding.layoutStateDie1.setVisibility(View.VISIBLE);

        binding.imgDead1Player1.setVisibility(View.VISIBLE);
        // The flag chooses only the background; the avatar load that follows targets the same view
        // and leaves this background as set.
        int bgId = isGoodDead ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead1Player1.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgDead1Player1, 4, 0);

        binding.tvDead1PlayerMsg1.setVisibility(View.VISIBLE);
        if (isGoodDead) {
            binding.tvDead1PlayerMsg1.setText(ResUtil.getString(R.string.dead_result_good));
        } else {
            binding.tvDead1PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_seat, seatIndex));
        }

        if (showMsg2) {
            binding.tvDead1PlayerMsg2.setVisibility(View.VISIBLE);
            binding.tvDead1PlayerMsg2.setText(R.string.dead_result_last_words);
        } else {
            binding.tvDead1PlayerMsg2.setVisibility(View.GONE);
        }
    }

    /**
     * Picks among four texts: isGoodDead chooses the form without a seat or the seat-formatted
     * one, and isFirstNight chooses the first-night or later-night variant of each. For example,
     * isGoodDead false, isFirstNight true and seatIndex 2 give dead_result_first_night_seat
     * formatted with 2.
     */
    public static void showDeadOne(RoomGameCenterActionDeadResultBinding binding, int seatIndex, String avatar, boolean isGoodDead, boolean showMsg2, boolean isFirstNight) {
        hideDeadStates(binding);
        binding.layoutStateDie1.setVisibility(View.VISIBLE);

        binding.imgDead1Player1.setVisibility(View.VISIBLE);
        int bgId = isGoodDead ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead1Player1.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgDead1Player1, 4, 0);

        binding.tvDead1PlayerMsg1.setVisibility(View.VISIBLE);
        if (isGoodDead) {
            if (isFirstNight) {
                binding.tvDead1PlayerMsg1.setText(ResUtil.getString(R.string.dead_result_first_night_good));
            } else {
                binding.tvDead1PlayerMsg1.setText(ResUtil.getString(R.string.dead_result_night_good));
            }
        } else {
            if (isFirstNight) {
                binding.tvDead1PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_first_night_seat, seatIndex));
            } else {
                binding.tvDead1PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_night_seat, seatIndex));
            }
        }

        if (showMsg2) {
            binding.tvDead1PlayerMsg2.setVisibility(View.VISIBLE);
            binding.tvDead1PlayerMsg2.setText(R.string.dead_result_last_words);
        } else {
            binding.tvDead1PlayerMsg2.setVisibility(View.GONE);
        }
    }

    /**
     * Here showMsg2 works the other way round from the other one-death methods. True selects
     * hunter_shot_reside for the first line, unless the player is flagged good, and collapses the
     * second line. False shows the second line with reside1 formatted into dead_result_reside. The
     * good flag is checked first, so it always yields dead_result_exiled_good.
     */
    public static void showDeadOneDetailed(RoomGameCenterActionDeadResultBinding binding, int seatIndex, String avatar, boolean isGoodDead, boolean showMsg2, int reside1) {
        hideDeadStates(binding);
        binding.layoutStateDie1.setVisibility(View.VISIBLE);

        binding.imgDead1Player1.setVisibility(View.VISIBLE);
        int bgId = isGoodDead ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead1Player1.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgDead1Player1, 4, 0);

        binding.tvDead1PlayerMsg1.setVisibility(View.VISIBLE);
        if (isGoodDead) {
            binding.tvDead1PlayerMsg1.setText(ResUtil.getString(R.string.dead_result_exiled_good));
        } else if (showMsg2) {
            binding.tvDead1PlayerMsg1.setText(ResUtil.getFormattedString(R.string.hunter_shot_reside, seatIndex));
        } else {
            binding.tvDead1PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_exiled_seat, seatIndex));
        }

        if (showMsg2) {
            binding.tvDead1PlayerMsg2.setVisibility(View.GONE);
        } else {
            binding.tvDead1PlayerMsg2.setText(ResUtil.getFormattedString(R.string.dead_result_reside, reside1));
            binding.tvDead1PlayerMsg2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The text names only the players not flagged good. With seats 3 and 8 and player 1 good,
     * dead_result_two_good is formatted with 8. Player 1 is checked first, so when both are good,
     * seatIndex2 is still used.
     */
    public static void showDeadTwo(RoomGameCenterActionDeadResultBinding binding, int seatIndex1, String avatar1, boolean isGoodDead1, int seatIndex2, String avatar2, boolean isGoodDead2, boolean showMsg2) {

        hideDeadStates(binding);
        binding.layoutStateDie2.setVisibility(View.VISIBLE);

        binding.imgDead2Player1.setVisibility(View.VISIBLE);
        int bgId = isGoodDead1 ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead2Player1.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar1, binding.imgDead2Player1, 4, 0);

        binding.imgDead2Player2.setVisibility(View.VISIBLE);
        bgId = isGoodDead2 ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead2Player2.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar2, binding.imgDead2Player2, 4, 0);

        binding.tvDead2PlayerMsg1.setVisibility(View.VISIBLE);
        if (isGoodDead1) {
            binding.tvDead2PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_two_good, seatIndex2));
        } else if (isGoodDead2) {
            binding.tvDead2PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_two_good, seatIndex1));
        } else {
            binding.tvDead2PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_two, seatIndex1, seatIndex2));
        }

        if (showMsg2) {
            binding.tvDead2PlayerMsg2.setVisibility(View.VISIBLE);
            binding.tvDead2PlayerMsg2.setText(R.string.dead_result_last_words);
        } else {
            binding.tvDead2PlayerMsg2.setVisibility(View.GONE);
        }

    }

    /**
     * Same avatar setup as showDeadTwo, but with night-specific strings and the second line always
     * collapsed. Player 2 being good uses dead_result_two_good_second instead of the key used when
     * player 1 is good.
     */
    public static void showDeadTwoSimple(RoomGameCenterActionDeadResultBinding binding, int seatIndex1, String avatar1, boolean isGoodDead1, int seatIndex2, String avatar2, boolean isGoodDead2) {

        hideDeadStates(binding);
        binding.layoutStateDie2.setVisibility(View.VISIBLE);

        binding.imgDead2Player1.setVisibility(View.VISIBLE);
        int bgId = isGoodDead1 ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead2Player1.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar1, binding.imgDead2Player1, 4, 0);

        binding.imgDead2Player2.setVisibility(View.VISIBLE);
        bgId = isGoodDead2 ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead2Player2.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar2, binding.imgDead2Player2, 4, 0);

        if (isGoodDead1) {
            binding.tvDead2PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_two_good_night, seatIndex2));
        } else if (isGoodDead2) {
            binding.tvDead2PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_two_good_second, seatIndex1));
        } else {
            binding.tvDead2PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_two_night, seatIndex1, seatIndex2));
        }

        binding.tvDead2PlayerMsg2.setVisibility(View.GONE);


    }

    /**
     * The checks run in seat order, and the first player flagged good is left out of
     * dead_result_three_good, with the other two seats passed in order. If only player 2 is good,
     * seatIndex1 and seatIndex3 are formatted. If players 1 and 2 are both good, player 1 is
     * matched, so seatIndex2 and seatIndex3 are used. With none good, all three seats go to
     * dead_result_three.
     */
    public static void showDeadThree(RoomGameCenterActionDeadResultBinding binding, int seatIndex1, String avatar1, boolean isGoodDead1, int seatIndex2, String avatar2, boolean isGoodDead2, int seatIndex3, String avatar3, boolean isGoodDead3) {

        hideDeadStates(binding);
        binding.layoutStateDie3.setVisibility(View.VISIBLE);

        binding.imgDead3Player1.setVisibility(View.VISIBLE);
        int bgId = isGoodDead1 ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead3Player1.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar1, binding.imgDead3Player1, 4, 0);

        binding.imgDead3Player2.setVisibility(View.VISIBLE);
        bgId = isGoodDead2 ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead3Player2.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar2, binding.imgDead3Player2, 4, 0);

        binding.imgDead3Player3.setVisibility(View.VISIBLE);
        bgId = isGoodDead3 ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead3Player3.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar3, binding.imgDead3Player3, 4, 0);

        binding.tvDead3PlayerMsg1.setVisibility(View.VISIBLE);
        if (isGoodDead1) {
            binding.tvDead3PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_three_good, seatIndex2, seatIndex3));
        } else if (isGoodDead2) {
            binding.tvDead3PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_three_good, seatIndex1, seatIndex3));
        } else if (isGoodDead3) {
            binding.tvDead3PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_three_good, seatIndex1, seatIndex2));
        } else {
            binding.tvDead3PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_three, seatIndex1, seatIndex2, seatIndex3));
        }

    }

    /**
     * Only switches layouts; nothing inside layoutStateNoDie is filled in by this method.
     */
    public static void showNoDie(RoomGameCenterActionDeadResultBinding binding) {
        hideDeadStates(binding);
        binding.layoutStateNoDie.setVisibility(View.VISIBLE);
    }

    /**
     * Does not call hideDeadStates, so it adds the hunter layout beside whichever state is already
     * visible; the next state method collapses it again.
     */
    public static void showHunterState(RoomGameCenterActionDeadResultBinding binding) {
        binding.layoutHunter.setVisibility(View.VISIBLE);
    }

    /**
     * Like showDeadOneSimple, but the second line is always collapsed. The text is
     * dead_result_peaceful for a good-flagged player and dead_result_single formatted with
     * seatIndex otherwise.
     */
    public static void showDeadOneBrief(RoomGameCenterActionDeadResultBinding binding, int seatIndex, String avatar, boolean isGoodDead) {
        hideDeadStates(binding);
        binding.layoutStateDie1.setVisibility(View.VISIBLE);

        binding.imgDead1Player1.setVisibility(View.VISIBLE);
        int bgId = isGoodDead ? R.mipmap.center_ui_helper_guard_bg_id : R.mipmap.center_ui_helper_hunter_img_hunt_dead_player;
        binding.imgDead1Player1.setBackgroundResource(bgId);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgDead1Player1, 4, 0);

        binding.tvDead1PlayerMsg1.setVisibility(View.VISIBLE);
        binding.tvDead1PlayerMsg2.setVisibility(View.GONE);
        if (isGoodDead) {
            binding.tvDead1PlayerMsg1.setText(ResUtil.getString(R.string.dead_result_peaceful));
        } else {
            binding.tvDead1PlayerMsg1.setText(ResUtil.getFormattedString(R.string.dead_result_single, seatIndex));
        }

    }
}
