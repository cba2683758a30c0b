/*
 * Query command that reads the local mic mute flag and the remote voice mute flag from
 * BombCatRoomManager and returns both as results.
 */
package org.cocos2dx.javascript.jsb.commandin.voice;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class GetVoiceAndMicMuteCommandIn extends BaseCommandIn {
    @Override
    public void onCommand() {
        boolean micMute = BombCatRoomManager.getInstance().isMuteMic();
        boolean remoteMute = BombCatRoomManager.getInstance().isMuteRemote();
        // The remote mute flag is reported under the key voiceMuteState. Both results are added
        // before success is called.
        addResult("micMuteState", micMute);
        addResult("voiceMuteState", remoteMute);
        success();
    }

    @Override
    public String getCommandName() {
        return "getVoiceAndMicMuteState";
    }
}
