/*
 * Drives the music player view and the lyric widget from each music state. The song comes from the
 * engine's current room song, or, when that is null, from the first picked song converted to a
 * room song. On, Pause and Playing show the player, bind the song to the lyric widget and ask the
 * engine's lyric downloader to load its lyrics. Off hides the player and clears the lyrics.
 * Complete only shows and refreshes the player.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverMusicState extends BaseObserver1<MusicState> {
    public VoiceRoomActivity activity;

    public VoiceObserverMusicState(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(MusicState state) {
        // The picked-song fallback means the player can show a song before any room song is set.
        RoomSong song = VoiceRoomEngine.instance().roomSong.getValue();
        if (song == null) {
            PickSongBean bean = CollectionUtil.getFirst(VoiceRoomEngine.instance().pickedSongs.getValue());
            if (bean != null) {
                song = bean.convert();
            }
        }
        switch (state) {
            case On:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                // Old lyrics are cleared before a song is bound, so lines from the previous song
                // do not stay on screen.
                activity.binding.layoutVoiceRoomCenter.lyricWidget.setLrcContent(null);
                // With no song at all, the player shows its empty state and the break skips
                // binding and lyric loading.
                if (song == null) {
                    activity.binding.layoutVoiceRoomCenter.musicPlayerView.showEmpty();
                    break;
                } else if (song.song_pause) {
                    activity.binding.layoutVoiceRoomCenter.musicPlayerView.showPausedSong(song);
                } else {
                    activity.binding.layoutVoiceRoomCenter.musicPlayerView.showPlayingSong(song);
                }
                activity.binding.layoutVoiceRoomCenter.lyricWidget.bindSong(song);
                VoiceRoomEngine.instance().lyricDownloader.loadLyric(song);
                break;
            case Off:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.hide();
                activity.binding.layoutVoiceRoomCenter.lyricWidget.setLrcContent(null);
                break;
            case Pause:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.showPausedSong(song);
                activity.binding.layoutVoiceRoomCenter.lyricWidget.bindSong(song);
                VoiceRoomEngine.instance().lyricDownloader.loadLyric(song);
                break;
            // Complete leaves the lyric widget and the downloader untouched.
            case Complete:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.refresh();
                break;
            case Playing:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.showPlayingSong(song);
                activity.binding.layoutVoiceRoomCenter.lyricWidget.bindSong(song);
                VoiceRoomEngine.instance().lyricDownloader.loadLyric(song);
                break;
        }
    }

}
