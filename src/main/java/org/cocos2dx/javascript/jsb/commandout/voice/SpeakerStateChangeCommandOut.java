/*
 * Outgoing notification whose own public fields become the payload passed to JSMessage by
 * buildMsg: a list of user id and volume pairs, sent under the event name onUserVolumeChanged with
 * an empty callback.
 */
package org.cocos2dx.javascript.jsb.commandout.voice;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;
import org.cocos2dx.javascript.jsb.core.CmdMethodConst_Out;

/**
 * 成员说话事件
 */
public class SpeakerStateChangeCommandOut extends BaseCommandOut {
    public String getCommandName() {
        return CmdMethodConst_Out.SpeakerStateChange;
    }

    public String getCallback() {
        return "";
    }

    public List<UserVolumeInfo> user_volumes = new ArrayList<>();


    @AntiProGuard
    public static class UserVolumeInfo {
        public long uid;
        public int volume;
    }
}
