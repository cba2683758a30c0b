/*
 * When the music list changes and the engine's picked-song list is empty, the player's current
 * song is cleared and the engine's markMusicOn runs. The command body is not read, and a non-empty
 * list leaves everything as it is.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3014_MusicListChange;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserver3014 extends BaseObserver1<CMD_3014_MusicListChange> {

    private VoiceRoomActivity activity;

    public VoiceObserver3014(VoiceRoomActivity voiceRoomActivity) {
        this.activity = voiceRoomActivity;
    }

    @Override
    public void onValueChanged(CMD_3014_MusicListChange response) {
        if (CollectionUtil.isEmpty(VoiceRoomEngine.instance().pickedSongs.getValue())) {
            activity.binding.layoutVoiceRoomCenter.musicPlayerView.roomSong = null;
            VoiceRoomEngine.instance().markMusicOn();
        }
    }

    /**
     * Only the base disposal runs; this observer holds no extra state.
     */
    @Override
    public void dispose() {
        super.dispose();
    }
}
