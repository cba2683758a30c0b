/*
 * Matches a Player whose uid equals the boxed uid field, which must be set before accept runs.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;

class PlayerUidFilter implements Filter<Player> {
    Long uid;

    @Override
    public boolean accept(Player player) {
        return uid.longValue() == player.uid;
    }
}
