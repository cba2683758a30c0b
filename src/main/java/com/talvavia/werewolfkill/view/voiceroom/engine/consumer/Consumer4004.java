/*
 * Handles command 4004 by taking the current user's own entry out of the room's seat map, if they
 * hold a seat; errors are ignored.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;

import java.util.Iterator;
import java.util.Map;

public class Consumer4004 extends BaseConsumer<AbsCmdInBody> {
    @Override
    public void onError(CmdInError error) {

    }

    @Override
    public void onConsume(AbsCmdInBody body) {
        //移除自己的座位信息 (如果自己有坐麦的话)
        Map<Integer, Player> seats = engine.seatPlayers.getValue();
        Iterator<Map.Entry<Integer, Player>> it = seats.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Player> entry = it.next();
            // The entry is removed through the iterator, changing the map in place mid-scan, and
            // the break stops after the first seat matching the user's uid.
            if (UserInfoProvider.getInstance().getUid() == entry.getValue().uid) {
                it.remove();
                break;
            }
        }
    }
}
