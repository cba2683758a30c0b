/*
 * Publishes each progress command unchanged as the engine's progress value.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3016_Progress;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

/**
 * 进度
 */
public class Consumer3016 extends BaseConsumer<CMD_3016_Progress> {

    @Override
    public void onConsume(CMD_3016_Progress cmd) {
        engine.progress.setValue(cmd);
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
