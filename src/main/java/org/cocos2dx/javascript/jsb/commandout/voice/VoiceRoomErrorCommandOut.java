/*
 * Outgoing error notice whose public fields code, message and domain become the payload passed to
 * JSMessage, sent as onVoiceRoomError with an empty callback.
 */
package org.cocos2dx.javascript.jsb.commandout.voice;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;
import org.cocos2dx.javascript.jsb.core.CmdMethodConst_Out;

/**
 * 语音房出错通知
 */
public class VoiceRoomErrorCommandOut extends BaseCommandOut {
    @Override
    public String getCommandName() {
        return CmdMethodConst_Out.VoiceRoomError;
    }

    @Override
    public String getCallback() {
        return "";
    }

    public int code;
    public String message;
    /**
     * Stays "TRTC" unless the sender overwrites it.
     */
    public String domain = "TRTC";
}
