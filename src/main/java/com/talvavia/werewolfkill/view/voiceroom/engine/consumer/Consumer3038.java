/*
 * Clears engine.redPacketInfo once a packet-received push reports no remaining players; any other
 * count leaves the red packet info untouched.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3038_PacketReceived;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class Consumer3038 extends BaseConsumer<CMD_3038_PacketReceived> {


    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3038_PacketReceived data) {
        if (data.red_remain_player_num == 0) {
            engine.redPacketInfo.setValue(null);
        }
    }
}
