/*
 * Command that leaves the current voice room through BombCatRoomManager, then reports success as
 * soon as exitRoom returns.
 */
package org.cocos2dx.javascript.jsb.commandin.voice;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class ExitVoiceCommandIn extends BaseCommandIn {

    @Override
    public void onCommand() {
        BombCatRoomManager.getInstance().exitRoom();
        success();
    }

    @Override
    public String getCommandName() {
        return "exitVoiceRoom";
    }
}
