/*
 * Handles a gift command by updating the room heat, adding a gift tip to the room's message list
 * and publishing the gift as the latest one.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3011_Gift;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_GiftTip;

/**
 * 送礼物
 */
public class Consumer3011 extends BaseConsumer<CMD_3011_Gift> {

    @Override
    public void onConsume(CMD_3011_Gift cmd) {

        if (cmd == null) return;

        //更新房间热度
        CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();
        // Heat is copied only for rooms with a positive chartered_room_type and only when it
        // differs, so an unchanged heat does not republish the room info.
        if (roomInfo != null && roomInfo.chartered_room_type > 0 && roomInfo.hot != cmd.hot) {
            roomInfo.hot = cmd.hot;
            engine.roomInfo.setValues(roomInfo, engine.roomInfo.getSecond());
        }
        //礼物飘屏
        engine.addMessage(new MsgVM_GiftTip(cmd));

        engine.gift.setValue(cmd);
    }

    @Override
    public void onError(CmdInError cmd) {

    }


}
