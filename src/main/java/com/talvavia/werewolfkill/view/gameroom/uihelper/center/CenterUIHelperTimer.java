/*
 * Static helpers that toggle the add-speak-time icon of the center timer and switch the room's
 * background art between day and night. Nothing is stored; each call writes resources or
 * visibility straight into the bindings it receives. The day and night methods set the same three
 * views, so either one fully replaces the other's look.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomActivityBgBinding;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.databinding.RoomGameCenterBinding;

public class CenterUIHelperTimer {

    /** 隐藏增加发言时间入口。 */
    public static void hideAddSpeakTime(RoomGameCenterBinding binding) {
        // INVISIBLE, not GONE, keeps the icon's space, so the timer layout does not shift when it
        // is shown again.
        binding.layoutCenterTimer.imgAddSpeakTime.setVisibility(View.INVISIBLE);
    }

    /** 设置房间背景和中心视图到白天样式。 */
    public static void setDayRoomTheme(RoomActivityBgBinding bgBinding, RoomActivityBinding binding) {
        // The main background is set as the image content, while the top strip and the center
        // square get background drawables.
        bgBinding.imgGameRoomBg.setImageResource(R.drawable.bg_day);
        bgBinding.imgGameRoomTopBg.setBackgroundResource(R.drawable.bg_day_top);
        bgBinding.viewCenterSquare.setBackgroundResource(R.mipmap.img_day_bg_center);
    }
    /** 设置房间背景和中心视图到黑夜样式。 */
    public static void setNightRoomTheme(RoomActivityBgBinding bgBinding,RoomActivityBinding binding) {
        bgBinding.imgGameRoomBg.setImageResource(R.drawable.bg_night);
        bgBinding.imgGameRoomTopBg.setBackgroundResource(R.drawable.bg_night_top);
        bgBinding.viewCenterSquare.setBackgroundResource(R.mipmap.img_night_bg_center);
    }

    /** 显示增加发言时间入口。 */
    public static void showAddSpeakTime(RoomGameCenterBinding binding) {
        binding.layoutCenterTimer.imgAddSpeakTime.setVisibility(View.VISIBLE);
    }
}
