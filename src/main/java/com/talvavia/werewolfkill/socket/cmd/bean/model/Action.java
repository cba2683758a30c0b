/*
 * One player operation: a type code taken from ActionType's server values, source and target ids,
 * and an extra string that defaults to empty.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 玩家一个操作 包裹类
 */

@AntiProGuard
public class Action {

    public int action_type;
    public long source;
    public long target;
    public String extra = "";

    public Action() {
    }

    /**
     * Builds a kill action by storing ActionType.Kill's server code, which is 3; extra keeps its
     * empty default.
     */
    public static Action actionKill(long source, long target) {
        Action action = new Action();
        action.action_type = ActionType.Kill.server_value;
        action.source = source;
        action.target = target;
        return action;
    }

    @Override
    public String toString() {
        return "Action{" +
                "action_type=" + action_type +
                ", source=" + source +
                ", target=" + target +
                ", extra='" + extra + '\'' +
                '}';
    }
}
