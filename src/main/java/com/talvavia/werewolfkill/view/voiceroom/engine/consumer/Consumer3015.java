/*
 * Rebuilds the current speaker set from a speakers command: the shared map is cleared, each
 * speaker uid is stored as both key and value, and the map is republished.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3015_Speakers;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

import java.util.HashMap;

/**
 * 同步说话
 */
public class Consumer3015 extends BaseConsumer<CMD_3015_Speakers> {

    @Override
    public void onConsume(CMD_3015_Speakers cmd) {

        HashMap<Long, Long> list = engine.speakingVolumes.getValue();
        list.clear();
        // A null command leaves the map empty, which clears every speaker.
        if (cmd != null) {
            for (int i = 0; i < CollectionUtil.longArraySize(cmd.speakers); i++) {
                list.put(cmd.speakers[i], cmd.speakers[i]);
            }

        }


        engine.speakingVolumes.setValue(list);
        // lockedMics is re-notified without any change, so its observers refresh alongside the new
        // speaker set.
        engine.lockedMics.notifyObservers();

    }

    @Override
    public void onError(CmdInError cmd) {

    }


}
