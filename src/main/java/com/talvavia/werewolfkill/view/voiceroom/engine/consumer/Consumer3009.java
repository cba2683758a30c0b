/*
 * Copies a room setting update's name and room type onto the current room info and republishes it,
 * leaving the rest of the room info as it was.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3009_RoomSetting;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class Consumer3009 extends BaseConsumer<CMD_3009_RoomSetting> {

    @Override
    public void onConsume(CMD_3009_RoomSetting cmd) {

        //房间设置修改状态
        if (cmd != null) {

            CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();
            roomInfo.name = cmd.name;
            roomInfo.room_type = cmd.room_type;

            // Passing back the existing second value means only the first half of the pair
            // changes.
            engine.roomInfo.setValues(roomInfo, engine.roomInfo.getSecond());
        }
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
