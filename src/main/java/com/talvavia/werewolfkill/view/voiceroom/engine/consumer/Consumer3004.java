/*
 * Handles a sit-down: it places a new Player holding only the seat and uid on that seat, replacing
 * any earlier occupant. It then notifies seat observers, publishes the command on userSitDown, and
 * requests the newcomer's profile.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3004_UserSitDown;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;

/**
 * 3004, 坐下
 */
public class Consumer3004 extends BaseConsumer<CMD_3004_UserSitDown> {
    @Override
    public void onConsume(CMD_3004_UserSitDown cmd) {
        engine.seatCount.setValue(cmd.num_onlookers);
        Player player = new Player();
        player.seat = cmd.seat;
        player.uid = cmd.uid;
        engine.seatPlayers.getValue().put(player.seat, player);
        engine.seatPlayers.notifyObservers();
        engine.userSitDown.setValues(cmd, error);
        LogUtil.e("BaseLiveData", "3004");
        fetchPlayerInfos();
    }

    @Override
    public void onError(CmdInError cmdError) {
        // Republishes the failed sit-down body with its error.
        engine.userSitDown.setValues(this.body, cmdError);
    }
}
