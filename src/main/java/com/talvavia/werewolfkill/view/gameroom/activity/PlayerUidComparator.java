package com.talvavia.werewolfkill.view.gameroom.activity;

import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;

/**
 * Zero means the player's uid equals the given one. The uids are compared as longs.
 */
class PlayerUidComparator implements Comparator2<Player, Long> {
    @Override
    public int compare(Player player, Long uid) {
        return Long.compare(player.uid, uid.longValue());
    }
}
