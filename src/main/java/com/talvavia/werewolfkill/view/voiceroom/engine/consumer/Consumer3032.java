package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3032_DrawInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class Consumer3032 extends BaseConsumer<CMD_3032_DrawInfo> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3032_DrawInfo data) {

        // The countdown starts before publishing, so observers receive a running drawing.
        // data.drawing is assumed non-null.
        data.drawing.startCountdown();

        engine.drawInfo.setValue(data.drawing);
    }
}
