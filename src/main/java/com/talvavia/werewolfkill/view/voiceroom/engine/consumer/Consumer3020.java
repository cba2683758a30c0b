/*
 * Handles a red packet command. The packet is always published first. Private-room and wedding
 * packets then update the room info with the packet count, the current gift heat and a new
 * RedPacketInfo. Other types only add a packet tip message.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3020_Packet;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RedPacketInfo;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_PacketTip;
import com.talvavia.werewolfkill.view.voiceroom.model.PacketType;

import java.util.HashMap;

/**
 * 语音派对的红包
 */
public class Consumer3020 extends BaseConsumer<CMD_3020_Packet> {

    @Override
    public void onConsume(CMD_3020_Packet packet) {


        engine.packet.setValue(packet);

        CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();

        if (packet.type == PacketType.PRIVATE_ROOM.code || packet.type == PacketType.WEDDING.code) {

            roomInfo.red_packet_times = packet.red_packet_times;
            //红包视图处理
            if (engine.gift.getValue() != null) {
                roomInfo.hot = engine.gift.getValue().hot; //热度值
            }

            // The new info starts with remaining equal to total, both set to packet.coin, an empty
            // receive map and the local clock as send time; for example, a 500 coin packet shows
            // 500 of 500 left.
            RedPacketInfo redInfo = new RedPacketInfo();
            redInfo.receive_info = new HashMap<>();
            redInfo.red_remain_coin = packet.coin;
            redInfo.total = packet.coin;
            redInfo.send_time = System.currentTimeMillis();

            roomInfo.latest_packet_info = redInfo;
            engine.roomInfo.setValues(roomInfo, engine.roomInfo.getSecond());
            engine.redPacketInfo.setValue(redInfo);
        } else {

            engine.addMessage(new MsgVM_PacketTip(packet));
        }

    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
