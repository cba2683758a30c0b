/*
 * One song entry with public snake_case fields for names, lyric and audio URLs, uploader, length
 * in seconds, play count, collected flag, and a state with reason.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class SongRepoItem {
    public int id;
    public String music_name;
    public String singer_name;
    public String lyric_url;
    public String music_url;
    public int uploader_uid;
    public String uploader_name;
    public long upload_time;
    public int music_time_sec;
    public int play_count;
    public boolean collected;

    public int state;
    public String reason;
}
