/*
 * Header for outgoing commands. Each new instance takes the app version and the fixed platform
 * string, while uid, rid, command_id and packet_id start at zero.
 */
package com.talvavia.werewolfkill.socket.core.out;

import com.talvavia.lib.baseutil.BaseUtil;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CmdHeaderOut {
    public String version = BaseUtil.getAppInfo().version;
    public String platform = "android";
    public long uid;
    public long rid;
    public int command_id;
    public int packet_id;//数据包id
}
