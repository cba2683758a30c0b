/*
 * Mutable PK state holder with public fields: the PK info, a double current time, end flag,
 * winner, target uid and dialog flag.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PkInfo;

import java.util.HashMap;
import java.util.Map;

@AntiProGuard
public class PkStateInfo {
    public PkInfo pk;
    public double current_time;
    /**
     * Starts as an empty HashMap keyed by Long.
     */
    public Map<Long, UserInfoMini>  pkUserMap = new HashMap<>();
    public boolean isEnd;
    public UserInfoMini winner;
    public long pk_target_uid;
    public boolean openPkDialog;
}
