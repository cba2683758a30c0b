/*
 * Holds one voice room's listing as public fields: names and images, room id and type, player
 * count, a hot value, and on/off flags for a password and four room features.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class VoiceRoomBean {

    public String avatar;
    public int chartered_room_type;
    public String cover;
    public int current_avatar;
    public String name;
    public String nickname;
    public int rid;
    public int player_num;
    public int room_type;
    public int hot;
    public boolean has_password;
    public boolean turtle_on;
    public boolean drawing_on;
    public boolean auction_on;
    public boolean pk_on;

}
