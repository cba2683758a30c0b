/*
 * Drives the prophet panel, moving four views between an action-button state, an
 * other-player-acting state and a checked-player result state. There is no shared reset helper:
 * each method sets the visibility of imgActionProphet, tvActionLabel, layoutProphetResult and
 * tvOtherPlayerDoing itself. A new state must therefore set all four views to avoid leftovers. The
 * result methods set good or wolf drawables and text color, apply the custom typeface and load the
 * player's avatar. showProphetRoleResult takes the role from a GameRole, while the other two use a
 * fixed role.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.graphics.Color;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionProphetBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.util.WidgetUtil;

public class CenterUIHelperProphet {

    /** 预言家行动按钮 */
    public static void showProphetAction(RoomGameCenterActionProphetBinding binding) {
        // 初始化 view state
        binding.imgActionProphet.setVisibility(View.VISIBLE);
        // Differs from showProphetIdle only in this drawable; both set the same label text.
        binding.imgActionProphet.setImageResource(R.drawable.room_action_btn_prophet_normal);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.layoutProphetResult.setVisibility(View.GONE);
        binding.tvOtherPlayerDoing.setVisibility(View.GONE);

        binding.tvActionLabel.setText(R.string.room_center_action_prophet);
    }

    /** 占卜结果：好人 */
    public static void showProphetGoodResult(RoomGameCenterActionProphetBinding binding, int playerNum, String headImg) {
        // The button and label are GONE, so the result layout takes their place.
        binding.imgActionProphet.setVisibility(View.GONE);
        binding.tvActionLabel.setVisibility(View.GONE);
        binding.tvOtherPlayerDoing.setVisibility(View.GONE);
        binding.layoutProphetResult.setVisibility(View.VISIBLE);

        binding.layoutProphetResult.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_bottom);
        binding.imgRoleAvatar.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_player_head_icon);
        binding.tvRoleName.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_result);
        binding.tvRoleName.setTextColor(Color.parseColor("#328A48"));
        // The typeface is applied every time a result is shown, right after the text color.
        WidgetUtil.applyCustomTypeface(binding.tvRoleName);
        ImageLoadUtils.loadRoundedImageWithLoading(headImg, binding.imgRoleAvatar, 4, 0);
        // Reuses the knight panel's result format string, with playerNum as its argument.
        binding.tvNumPlayer.setText(ResUtil.getFormattedString(R.string.center_action_knight_choose_result, playerNum));
        binding.tvRoleName.setText(GameRole.Good.role_name);
    }

    /** 预言家行动按钮（选择图标） */
    public static void showProphetIdle(RoomGameCenterActionProphetBinding binding) {
        // Sets the same four visibilities as showProphetAction, so the two can replace each other
        // directly.
        binding.imgActionProphet.setVisibility(View.VISIBLE);
        binding.imgActionProphet.setImageResource(R.drawable.room_action_btn_prophet_choose);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.layoutProphetResult.setVisibility(View.GONE);
        binding.tvOtherPlayerDoing.setVisibility(View.GONE);

        binding.tvActionLabel.setText(R.string.room_center_action_prophet);
    }

    /** 其他玩家正在操作 */
    public static void showOtherPlayerDoing(RoomGameCenterActionProphetBinding binding) {
        // The image drawable and label text are left as they were, so a later action state must
        // set them again, as the other methods do.
        binding.imgActionProphet.setVisibility(View.GONE);
        binding.tvActionLabel.setVisibility(View.GONE);
        binding.layoutProphetResult.setVisibility(View.GONE);
        binding.tvOtherPlayerDoing.setVisibility(View.VISIBLE);
    }

    /** 预言家选择查验对象 */
    public static void showProphetChoice(RoomGameCenterActionProphetBinding binding, boolean canSeeEachOther) {
        binding.imgActionProphet.setVisibility(View.VISIBLE);
        // canSeeEachOther true picks the normal button drawable and false picks the choose
        // drawable. The label then switches to the choose text.
        binding.imgActionProphet.setImageResource(canSeeEachOther
                ? R.drawable.room_action_btn_prophet_normal
                : R.drawable.room_action_btn_prophet_choose);
        binding.tvActionLabel.setVisibility(View.VISIBLE);
        binding.layoutProphetResult.setVisibility(View.GONE);
        binding.tvOtherPlayerDoing.setVisibility(View.GONE);

        binding.tvActionLabel.setText(R.string.room_center_action_prophet_choose);
    }

    /** 占卜结果 */
    public static void showProphetRoleResult(RoomGameCenterActionProphetBinding binding, int playerNum, String headImg, GameRole role) {
        binding.imgActionProphet.setVisibility(View.GONE);
        binding.tvActionLabel.setVisibility(View.GONE);
        binding.tvOtherPlayerDoing.setVisibility(View.GONE);
        binding.layoutProphetResult.setVisibility(View.VISIBLE);

        // role.isGood() is evaluated separately for each drawable and for the text color. A role
        // for which it is false gets every wolf variant, so any non-good role is drawn like a
        // wolf.
        binding.layoutProphetResult.setBackgroundResource(role.isGood()
                ? R.drawable.bg_room_action_prophet_btn_bottom
                : R.drawable.bg_room_action_prophet_btn_bottom_wolf);
        binding.imgRoleAvatar.setBackgroundResource(role.isGood()
                ? R.drawable.bg_room_action_prophet_btn_player_head_icon
                : R.drawable.bg_room_action_prophet_btn_player_head_icon_wolf);
        binding.tvRoleName.setBackgroundResource(role.isGood()
                ? R.drawable.bg_room_action_prophet_btn_result
                : R.drawable.bg_room_action_prophet_btn_result_wolf);
        binding.tvRoleName.setTextColor(Color.parseColor(role.isGood() ? "#328A48" : "#BB3E3E"));
        WidgetUtil.applyCustomTypeface(binding.tvRoleName);
        ImageLoadUtils.loadRoundedImageWithLoading(headImg, binding.imgRoleAvatar, 4, 0);
        binding.tvNumPlayer.setText(ResUtil.getFormattedString(R.string.center_action_knight_choose_result, playerNum));
        // Unlike the fixed-role methods, the displayed name comes from the given role, so the
        // label can show a specific role name.
        binding.tvRoleName.setText(role.role_name);
    }

    /** 占卜结果：狼 */
    public static void showProphetWolfResult(RoomGameCenterActionProphetBinding binding, int playerNum, String headImg) {
        binding.imgActionProphet.setVisibility(View.GONE);
        binding.tvActionLabel.setVisibility(View.GONE);
        binding.tvOtherPlayerDoing.setVisibility(View.GONE);
        binding.layoutProphetResult.setVisibility(View.VISIBLE);

        // Follows the same steps as showProphetGoodResult, but with the wolf drawables, text color
        // and the Wolf role name. Calling showProphetRoleResult with a wolf role produces the same
        // views.
        binding.layoutProphetResult.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_bottom_wolf);
        binding.imgRoleAvatar.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_player_head_icon_wolf);
        binding.tvRoleName.setBackgroundResource(R.drawable.bg_room_action_prophet_btn_result_wolf);
        binding.tvRoleName.setTextColor(Color.parseColor("#BB3E3E"));
        WidgetUtil.applyCustomTypeface(binding.tvRoleName);
        ImageLoadUtils.loadRoundedImageWithLoading(headImg, binding.imgRoleAvatar, 4, 0);
        binding.tvNumPlayer.setText(ResUtil.getFormattedString(R.string.center_action_knight_choose_result, playerNum));
        binding.tvRoleName.setText(GameRole.Wolf.role_name);
    }
}
