package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3022_GiftRank;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

/**
 * 礼物排行
 */
public class Consumer3022 extends BaseConsumer<CMD_3022_GiftRank> {

    @Override
    public void onConsume(CMD_3022_GiftRank cmd) {

        CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();
        // The rank is stored on the room info in place. Room info is not republished here; only
        // the rank's missing users are fetched, which notifies the member info.
        roomInfo.gift_rank = cmd.gift_rank; //这里手动赋值
        fetchMissingUsers(roomInfo.gift_rank);
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
