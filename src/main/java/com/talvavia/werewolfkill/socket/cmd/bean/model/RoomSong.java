/*
 * Holds the song that is playing in a room, including its URLs, ids, names, pause flag and a
 * progress array.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.Arrays;

/**
 * 正在播放歌曲信息
 */
@AntiProGuard
public class RoomSong {

    public String lyric_url;
    public int order_id;
    public String singer_name;
    public String song_avatar;
    public int song_id;

    public String song_name;
    public boolean song_pause;
    public int[] song_process;
    public String song_url;

    @Override
    public String toString() {
        // Arrays.toString makes song_process print its element values, or "null" if the array is
        // null, instead of the array's identity hash.
        return "RoomSong{" +
                "lyric_url='" + lyric_url + '\'' +
                ", order_id=" + order_id +
                ", singer_name='" + singer_name + '\'' +
                ", song_avatar='" + song_avatar + '\'' +
                ", song_id=" + song_id +
                ", song_name='" + song_name + '\'' +
                ", song_pause=" + song_pause +
                ", song_process=" + Arrays.toString(song_process) +
                ", song_url='" + song_url + '\'' +
                '}';
    }
}
