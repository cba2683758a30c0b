/*
 * Playback states of room music; any state except Off counts as open.
 */
package com.talvavia.werewolfkill.view.voiceroom.music;

public enum MusicState {
    Off,
    On,
    Playing,        // 继续播放
    Pause,          // 暂停播放
    Complete;       // 歌曲播完

    public boolean isOpen(){
        return this != Off;
    }

}
