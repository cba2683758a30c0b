/*
 * Command that enters the voice room given by rid through BombCatRoomManager and reports success
 * right after enterRoom returns.
 */
package org.cocos2dx.javascript.jsb.commandin.voice;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class JoinVoiceCommandIn extends BaseCommandIn {

    /**
     * Room id, passed unchanged to enterRoom.
     */
    public String rid;

    @Override
    public void onCommand() {
        BombCatRoomManager.getInstance().enterRoom(rid);
        success();
    }

    @Override
    public String getCommandName() {
        return "joinVoiceRoom";
    }
}
