/*
 * Reacts to a user leaving the room. In a private room, the owner leaving locks seat 0, and the
 * local user leaving ends their speaking.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3005_ExitRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * @description: 退出房间
 */
public class VoiceObserver3005 extends BaseVoiceObserver<CMD_3005_ExitRoom> {
    public VoiceObserver3005(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    protected void onError(CmdInError error) {
        super.onError(error);
    }

    @Override
    protected void onBodyReceived(CMD_3005_ExitRoom response) {
        super.onBodyReceived(response);
        //房主退出房间
        if (VoiceRoomEngine.instance().hasPrivateRoom() && response.uid == response.owner) {
            // Only seat index 0 is locked; the other seats stay as they are.
            activity.seatViews[0].setLock();
        }

        // This compares with the logged-in uid, so another user's exit never stops local speaking.
        if (response.uid == UserInfoProvider.getInstance().getUid()) {
            activity.binding.voiceRoomBottom.speakBtn.endSpeaking();
        }
    }
}
