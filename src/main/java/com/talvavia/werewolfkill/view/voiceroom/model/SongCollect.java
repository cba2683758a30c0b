/*
 * Song collection reply: a count plus a SongRepoItem list that stays null until assigned.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class SongCollect {
    public int collect_num;
    public List<SongRepoItem> collect_songs;
}
