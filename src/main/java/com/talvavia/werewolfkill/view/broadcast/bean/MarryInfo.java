/*
 * Holds the two users of a marry broadcast, each with uid, avatar, current avatar, noble level and
 * name, plus the ring to draw between them.
 */
package com.talvavia.werewolfkill.view.broadcast.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class MarryInfo {

    public long from_uid;
    public String from_avatar;
    public int from_current_avatar;
    public int from_uid_noble_level;
    public String from_name;

    public long to_uid;
    public String to_avatar;
    public int to_current_avatar;
    public int to_uid_noble_level;
    public String to_name;

    public int ring_id;

}
