/*
 * Header of an incoming command: error code and message, command id, uid, time, and the packet id
 * that replies are matched on.
 */
package com.talvavia.werewolfkill.socket.core.in;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CmdHeaderIn {
    public int err_code;
    public int command_id;
    public String err_msg;
    public long uid;
    public long time;
    //数据包id
    public int packet_id;
}
