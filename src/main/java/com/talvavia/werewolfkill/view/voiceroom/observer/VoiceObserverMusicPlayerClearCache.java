/*
 * Clears the song held by the room's music player view on every notification.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverMusicPlayerClearCache extends BaseObserver1<Boolean> {
    public VoiceRoomActivity activity;

    public VoiceObserverMusicPlayerClearCache(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean value) {
        // The Boolean is never read, so true, false and null all drop the held song.
        activity.binding.layoutVoiceRoomCenter.musicPlayerView.roomSong = null;
    }

}
