/*
 * Replaces engine.auctionInfo with the auction carried by each push, so observers get the pushed
 * object itself; data must be non-null.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3029_AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class Consumer3029 extends BaseConsumer<CMD_3029_AuctionInfo> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3029_AuctionInfo data) {
        engine.auctionInfo.setValue(data.auction);
    }
}
