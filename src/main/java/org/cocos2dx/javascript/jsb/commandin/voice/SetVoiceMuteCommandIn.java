/*
 * Command that mutes every remote voice stream when state is true and unmutes them when it is
 * false, reporting success in both cases.
 */
package org.cocos2dx.javascript.jsb.commandin.voice;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class SetVoiceMuteCommandIn extends BaseCommandIn {

    public boolean state;

    @Override
    public void onCommand() {
        if (state) {
            BombCatRoomManager.getInstance().muteRemoteAll();
        } else {
            BombCatRoomManager.getInstance().openRemoteAll();
        }
        success();
    }

    @Override
    public String getCommandName() {
        return "setVoiceMuteState";
    }
}
