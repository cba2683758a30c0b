/*
 * Updates the room background id from a push and republishes the room pair.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3026_RoomBg;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class Consumer3026 extends BaseConsumer<CMD_3026_RoomBg> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3026_RoomBg data) {
        CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();
        // A null push resets background_id to 0, and the second element is passed back unchanged
        // so that only the room info differs.
        roomInfo.background_id = data != null ? data.background_id : 0;
        engine.roomInfo.setValues(roomInfo, engine.roomInfo.getSecond());
    }
}
