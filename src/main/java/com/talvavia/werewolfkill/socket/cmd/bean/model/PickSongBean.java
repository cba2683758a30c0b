/*
 * Holds a song request as received from the server: who picked it, their avatar, and the song
 * details. convert turns it into the room's song model.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class PickSongBean {

    public int uid;
    public String avatar;
    public SongBean song;

    @AntiProGuard
    public static class SongBean {
        public int id;
        public String uploader_name;
        public String lyric_url;
        public String song_name;
        public int order_id;
        public String singer_name;
        public String song_url;
        public int song_time_sec;
    }

    /**
     * Returns null when song is absent. The picker's avatar becomes song_avatar, and the new song
     * always starts paused. uploader_name, song_time_sec and uid are not copied.
     */
    public RoomSong convert() {

        if (song == null) {
            return null;
        }

        RoomSong roomSong = new RoomSong();
        roomSong.lyric_url = song.lyric_url;
        roomSong.order_id = song.order_id;
        roomSong.singer_name = song.singer_name;
        roomSong.song_url = song.song_url;
        roomSong.song_name = song.song_name;
        roomSong.song_id = song.id;
        roomSong.song_avatar = avatar;
        roomSong.song_pause = true;

        return roomSong;
    }
}
