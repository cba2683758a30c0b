/*
 * Maps the server's integer player-state codes to constants with a display label. It also offers a
 * reverse lookup by code and a check for the three non-online states.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public enum PlayerState {
    /**
     * 代表 服务器用的值
     */
    OnLine(0, "在线"),
    Live(1, "离开"),
    OffLine(2, "掉线"),
    QUIT(3,"退出") ,;
    public int server_state_value;
    public String desc;

    PlayerState(int server_state_value, String desc) {
        this.server_state_value = server_state_value;
        this.desc = desc;
    }

    /**
     * The comparator returns zero only when a constant's server_state_value equals val.
     */
    public static PlayerState find(int val) {
        return CollectionUtil.findArrayMatch(PlayerState.values(), val, new Comparator2<PlayerState, Integer>() {
            @Override
            public int compare(PlayerState playerStateEnum, Integer integer) {
                return playerStateEnum.server_state_value - integer;
            }
        });
    }

    /**
     * True for codes 1, 2 and 3, so only 0 (OnLine) counts as present.
     */
    public static boolean isLeave(int val) {
        return val == Live.server_state_value || val == OffLine.server_state_value || val == QUIT.server_state_value;
    }
}
