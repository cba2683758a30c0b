/*
 * Copies a play-sound command's sound_id into the engine's pendingSeat value; a null command is
 * ignored.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3012_PlaySound;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

/**
 * 播放音效
 */
public class Consumer3012 extends BaseConsumer<CMD_3012_PlaySound> {

    @Override
    public void onConsume(CMD_3012_PlaySound cmd) {

        if (cmd != null) {
            engine.pendingSeat.setValue(cmd.sound_id);
        }

    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
