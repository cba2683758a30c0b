/*
 * Holds the current song state and copies it into a RoomSong through convertRoomSong. Every field
 * has an initializer, so keys missing from the message leave ids at zero, strings empty, songPause
 * false and songProcess a four-element zero array.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_2021_BTMusicState extends AbsCmdInBody {
    /**
     * 歌曲id
     */
    @SerializedName("song_id")
    public int songId = 0;
    /**
     * 歌名
     */
    @SerializedName("song_name")
    public String songName = "";
    /**
     * 歌曲url
     */
    @SerializedName("song_url")
    public String songUrl = "";
    /**
     * 歌手名
     */
    @SerializedName("singer_name")
    public String singerName = "";
    /**
     * 歌词url
     */
    @SerializedName("lyric_url")
    public String lyricUrl = "";
    /**
     * 点歌顺序
     */
    @SerializedName("order_id")
    public int orderId = 0;
    /**
     * 歌曲头像
     */
    @SerializedName("song_avatar")
    public String songAvatar = "";
    /**
     * 暂停or播放
     */
    @SerializedName("song_pause")
    public boolean songPause = false;
    /**
     * 当前播放的状态
     */
    @SerializedName("song_process")
    public int[] songProcess = new int[4];


    /**
     * Copies each field one-to-one into a fresh RoomSong under RoomSong's snake_case names.
     */
    public RoomSong convertRoomSong() {
        RoomSong song = new RoomSong();
        song.song_id = songId;
        song.song_name = songName;
        song.song_url = songUrl;
        song.singer_name = singerName;
        song.lyric_url = lyricUrl;
        song.order_id = orderId;
        song.song_avatar = songAvatar;
        song.song_pause = songPause;
        // The array reference is shared, not copied, so writing into song_process on the result
        // also changes this object's songProcess.
        song.song_process = songProcess;
        return song;
    }
}
