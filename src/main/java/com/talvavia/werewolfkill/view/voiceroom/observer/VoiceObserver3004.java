/*
 * Updates the bottom bar after a sit-down command. If the local user now holds a seat, the emoji
 * and center buttons show. The speak button is then refreshed or disabled, depending on whether
 * that seat's mic is unlocked; otherwise both buttons hide. The draw-state view refreshes in every
 * case.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.view.View;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3004_UserSitDown;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * @description: 上麦
 */
public class VoiceObserver3004 extends BaseVoiceObserver<CMD_3004_UserSitDown> {
    public VoiceObserver3004(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    protected void onError(CmdInError error) {
        super.onError(error);
    }

    @Override
    protected void onBodyReceived(CMD_3004_UserSitDown response) {
        super.onBodyReceived(response);
        // Seat state comes from the engine, not the command body. So any sit-down, including
        // another user's, reapplies the local user's controls.
        boolean isSelfOnSeat = VoiceRoomEngine.instance().isSelfOnSeat();
        if (isSelfOnSeat) {
            activity.binding.voiceRoomBottom.imgEmoticon.setVisibility(View.VISIBLE);

            int seat = VoiceRoomEngine.instance().getSelfSeat();
            boolean unlocked = VoiceRoomEngine.instance().isMicUnlocked(seat);
            activity.binding.voiceRoomBottom.layoutCenterBtn.setVisibility(View.VISIBLE);
            if (unlocked) {
                activity.binding.voiceRoomBottom.speakBtn.refreshState();
            } else {
                activity.binding.voiceRoomBottom.speakBtn.disableSpeaking();
            }
        } else {
            activity.binding.voiceRoomBottom.imgEmoticon.setVisibility(View.GONE);
            activity.binding.voiceRoomBottom.layoutCenterBtn.setVisibility(View.GONE);
        }
        // This runs on both branches, after the bottom bar is set.
        activity.binding.layoutVoiceRoomCenter.drawStateView.refresh();
    }

}
