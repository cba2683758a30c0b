/*
 * Copies password and cover from a room push onto the first element of engine.roomInfo; a null
 * push changes nothing.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3025_PasswordCover;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class Consumer3025 extends BaseConsumer<CMD_3025_PasswordCover> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3025_PasswordCover data) {
        if (data != null) {
            CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();
            roomInfo.password = data.password;
            roomInfo.cover = data.cover;
            // The room object is mutated in place, so observers are told through notifyObservers
            // rather than by setting a new value.
            engine.roomInfo.notifyObservers();
        }
    }
}
