/*
 * Publishes the seat number of each invite-seat push to engine.songIndex; data must be non-null,
 * as data.seat is read directly.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3027_InviteSeat;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class Consumer3027 extends BaseConsumer<CMD_3027_InviteSeat> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3027_InviteSeat data) {
        engine.songIndex.setValue(data.seat);
    }
}
