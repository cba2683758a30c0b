/*
 * Shows or hides the draw state view to follow the draw-and-guess open flag. The first time the
 * feature opens while the user is seated, it also shows a one-time replay tip, and a boolean flag
 * in MMKV's default store remembers that the tip has been shown.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.view.View;

import com.tencent.mmkv.MMKV;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

/**
 * @description 你画我猜功能开启
 */
public class VoiceObserverDrawOpen extends BaseObserver1<Boolean> {


    public VoiceRoomActivity activity;

    public VoiceObserverDrawOpen(VoiceRoomActivity activity) {
        this.activity = activity;
        // Both views start hidden, so nothing appears before the first value arrives.
        activity.binding.layoutVoiceRoomCenter.drawStateView.hide();
        activity.binding.voiceRoomBottom.drawGuessTips.setVisibility(View.GONE);
    }

    @Override
    public void onValueChanged(Boolean open) {
        // A null value counts as closed.
        if (open != null && open) {
            // 启动
            activity.binding.layoutVoiceRoomCenter.drawStateView.show();

            // 只提示一次
            boolean isShowed = MMKV.defaultMMKV().getBoolean("__DRAW_GUESS_REPLAY_TIPS__", false);
            // The flag is set only when the tip is actually shown, so a user who is off-seat on
            // the first opening can still see it later.
            if (!isShowed && VoiceRoomEngine.instance().isSelfOnSeat()) {
                activity.binding.voiceRoomBottom.drawGuessTips.setVisibility(View.VISIBLE);
                MMKV.defaultMMKV().putBoolean("__DRAW_GUESS_REPLAY_TIPS__", true);
            }
        } else {
            // 停止
            activity.binding.layoutVoiceRoomCenter.drawStateView.hide();
            // Closing hides the tip as well, even if it was shown on this opening.
            activity.binding.voiceRoomBottom.drawGuessTips.setVisibility(View.GONE);
        }
    }
}
