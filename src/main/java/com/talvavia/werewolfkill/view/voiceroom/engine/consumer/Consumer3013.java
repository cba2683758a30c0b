/*
 * Mirrors the server's current song state. The command's fields are copied into a new RoomSong,
 * which is published as the room song and then handed to the engine to play, pause or mark as
 * playing. Updates are dropped while the room id is not positive, or once when skipNextUpdate is
 * set.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3013_MusicState;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * 点歌服务端的 当前歌曲状态
 */
public class Consumer3013 extends BaseConsumer<CMD_3013_MusicState> {

    /**
     * Static, so shared by all instances; when true, the next update that has a room is dropped
     * and the flag is reset, so exactly one command is skipped.
     */
    public static boolean skipNextUpdate;

    @Override
    public void onConsume(CMD_3013_MusicState cmd) {

        if (VoiceRoomEngine.instance().getRoomId() <= 0) return;

        if (skipNextUpdate) {
            skipNextUpdate = false;
            return;
        }
        RoomSong roomSong = new RoomSong();
        roomSong.lyric_url = cmd.lyric_url;
        roomSong.order_id = cmd.order_id;
        roomSong.singer_name = cmd.singer_name;
        roomSong.song_name = cmd.song_name;
        roomSong.song_avatar = cmd.song_avatar;
        roomSong.song_id = cmd.song_id;
        roomSong.song_pause = cmd.song_pause;
        roomSong.song_process = cmd.song_process;
        roomSong.song_url = cmd.song_url;

        engine.roomSong.setValue(roomSong);
        // A paused state plays the song if the picked list is empty and pauses it otherwise; an
        // unpaused state only marks it as playing.
        if (roomSong.song_pause) {

            if (CollectionUtil.isEmpty(engine.pickedSongs.getValue())) {
                engine.playMusic(roomSong);
            } else {
                engine.pauseMusic(roomSong);
            }
        } else {
            engine.markMusicPlaying(roomSong);
        }
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
