/*
 * Drives the music player view and lyric widget from the engine's music state whenever the picked
 * song list changes. The song shown is the engine's current room song or, when none is set, the
 * first picked song converted to a RoomSong. A switch over getMusicState chooses the player layout
 * and decides whether to bind and download lyrics. A final check then resets the player when the
 * list is empty and, for the host, stops background music.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.util.List;

/**
 * 音乐列表变化, 音乐控件动画变化
 */
public class VoiceObserverSongList extends BaseObserver1<List<PickSongBean>> {
    public VoiceRoomActivity activity;

    public VoiceObserverSongList(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * 音乐里表变化，更新音乐ui
     */
    @Override
    public void onValueChanged(List<PickSongBean> list) {
        //当前点歌
        RoomSong roomSong = VoiceRoomEngine.instance().roomSong.getValue();
        // Falls back to the head of pickedSongs; if that list is also empty, roomSong stays null.
        if (roomSong == null) {
            PickSongBean songBean = CollectionUtil.getFirst(VoiceRoomEngine.instance().pickedSongs.getValue());
            if(songBean != null){
                roomSong = songBean.convert();
            }
        }
        MusicState stage = null;
        // getMusicState must return a non-null state, because switching on a null enum throws
        // NullPointerException.
        stage = VoiceRoomEngine.instance().getMusicState();

        switch (stage) {
            case Off:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.hide();
                activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
                break;
            case On:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                // In the On state lyrics stay hidden even when a song exists; bindSong and the
                // download still prepare them.
                activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
                if (roomSong == null) {
                    //没有点歌
                    activity.binding.layoutVoiceRoomCenter.musicPlayerView.showEmpty();
                } else {
                    activity.binding.layoutVoiceRoomCenter.musicPlayerView.showPausedSong(roomSong);
                    //点歌在歌词展示跟根据音乐状态,更新歌词播放
                    activity.binding.layoutVoiceRoomCenter.lyricWidget.bindSong(roomSong);
                    //下载歌词文件
                    VoiceRoomEngine.instance().lyricDownloader.loadLyric(roomSong);
                }
                break;
            case Playing:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                // Playing and Pause differ only in showPlayingSong versus showPausedSong. Both set the
                // lyric song and request its lyric file.
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.showPlayingSong(roomSong);
                activity.binding.layoutVoiceRoomCenter.lyricWidget.bindSong(roomSong);
                VoiceRoomEngine.instance().lyricDownloader.loadLyric(roomSong);
                break;
            case Pause:
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.showPausedSong(roomSong);
                activity.binding.layoutVoiceRoomCenter.lyricWidget.bindSong(roomSong);
                VoiceRoomEngine.instance().lyricDownloader.loadLyric(roomSong);
                break;
            // Complete leaves the player visible but empty and does not touch the lyric widget.
            case Complete:
                //歌曲播放完毕
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.show();
                activity.binding.layoutVoiceRoomCenter.musicPlayerView.showEmpty();
                break;
            // Any other state leaves both views unchanged.
            default:
                break;
        }

        //音乐列表为空时重置播放器，房主停止背景音乐
        if(CollectionUtil.isEmpty(list)){
            activity.binding.layoutVoiceRoomCenter.musicPlayerView.showEmpty();
            activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
            // Only the host stops the background music; other users only reset their own view.
            if (VoiceRoomEngine.instance().isHost()) {
                TrtcInstVoice.getInstance().stopBgm();
            }
        }
    }
}
