/*
 * Plain holder for a PK round as received from the server: its type, its times, and the
 * participants' uids with their scores.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class PkInfo {
    public int pk_type;
    public long pk_time;
    public long pk_start_time;
    public long[] pk_uids;
    public int[] pk_score;
}
