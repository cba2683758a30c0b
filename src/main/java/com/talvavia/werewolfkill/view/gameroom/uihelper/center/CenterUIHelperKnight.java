/*
 * Switches the knight panel of a game-room binding among three mutually exclusive states: the
 * knight choosing, waiting for the knight, and a duel result. Every public method first calls
 * hideKnightStates, which sets all three state layouts to GONE, and then shows exactly one of
 * them. The last call therefore decides which state is on screen. The two result methods fill the
 * same views and differ only in drawables, text color, role name and message strings.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.graphics.Color;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionKnightBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;

public class CenterUIHelperKnight {

    /** 骑士决斗结果：好人 */
    public static void showGoodBattleResult(RoomGameCenterActionKnightBinding binding,
                                            int playerNum, String headImg, boolean isGiuGo, int result) {
        // Hiding first matters: without it, a previous state layout would stay visible alongside
        // the new one.
        hideKnightStates(binding);
        binding.layoutStateBattleResult.setVisibility(View.VISIBLE);

        binding.layoutBattleResult.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_bottom);
        ImageLoadUtils.loadRoundedImageWithLoading(headImg, binding.imgRoleAvatar, 4, 0);
        // Both result methods use the same format string, as do the prophet helper's result views.
        binding.tvNumPlayer.setText(ResUtil.getFormattedString(R.string.center_action_knight_choose_result, playerNum));
        binding.tvRoleName.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_result);
        binding.tvRoleName.setTextColor(Color.parseColor("#328A48"));
        binding.tvRoleName.setText(GameRole.Good.role_name);
        // When isGiuGo is true, a fixed string is shown. Otherwise the format string receives
        // result, so a result of 2 puts 2 into the message.
        binding.tvBattleResultMsg1.setText(isGiuGo
                ? ResUtil.getString(R.string.center_action_knight_choose_result_msg_good_1_giuto)
                : ResUtil.getFormattedString(R.string.center_action_knight_choose_result_msg_good_1, result));
        binding.tvBattleResultMsg2.setText(R.string.center_action_knight_choose_result_msg_good_2);
    }

    /** 骑士决斗结果：狼人 */
    public static void showWolfBattleResult(RoomGameCenterActionKnightBinding binding,
                                            int playerNum, String headImg, boolean isGiuGo) {
        hideKnightStates(binding);
        binding.layoutStateBattleResult.setVisibility(View.VISIBLE);

        binding.layoutBattleResult.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_bottom_wolf);
        ImageLoadUtils.loadRoundedImageWithLoading(headImg, binding.imgRoleAvatar, 4, 0);
        binding.tvNumPlayer.setText(ResUtil.getFormattedString(R.string.center_action_knight_choose_result, playerNum));
        binding.tvRoleName.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_result_wolf);
        binding.tvRoleName.setTextColor(Color.parseColor("#BB3E3E"));
        binding.tvRoleName.setText(GameRole.Wolf.role_name);
        // Unlike the good-result method, the non-fixed message here is formatted with playerNum,
        // so player 5 yields a message containing 5.
        binding.tvBattleResultMsg1.setText(isGiuGo
                ? ResUtil.getString(R.string.center_action_knight_choose_result_msg_wolf_1_giuto)
                : ResUtil.getFormattedString(R.string.center_action_knight_choose_result_msg_wolf_1, playerNum));
        binding.tvBattleResultMsg2.setText(R.string.center_action_knight_choose_result_msg_wolf_2);
    }

    /** 骑士选择 */
    public static void showKnightChoose(RoomGameCenterActionKnightBinding binding) {
        hideKnightStates(binding);
        binding.layoutStateKnightChoose.setVisibility(View.VISIBLE);
    }

    /** 等待骑士选择 */
    public static void showWaitKnightChoose(RoomGameCenterActionKnightBinding binding, int holdStatus) {
        hideKnightStates(binding);
        binding.layoutStateWaitKnightChoose.setVisibility(View.VISIBLE);

        // holdStatus is passed as the single format argument, and no range check is made here.
        binding.tvKnightWaitMsg1.setText(ResUtil.getFormattedString(R.string.center_action_knight_choose_knight_wait_msg_1, holdStatus));
    }

    /* ---- reset view state ---- */

    private static void hideKnightStates(RoomGameCenterActionKnightBinding binding) {
        binding.layoutStateKnightChoose.setVisibility(View.GONE);
        binding.layoutStateWaitKnightChoose.setVisibility(View.GONE);
        binding.layoutStateBattleResult.setVisibility(View.GONE);
    }
}
