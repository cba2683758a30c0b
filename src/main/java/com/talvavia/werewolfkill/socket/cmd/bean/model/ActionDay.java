/*
 * Groups one round's actions with an extra string that defaults to empty.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

/**
 * 本轮发生的所有操作集合
 */

@AntiProGuard
public class ActionDay {

    public List<Action> actions;
    public String extra = "";
}
