/*
 * Outgoing onSocketError message that carries a socket error code and message to the script side,
 * with an empty callback name.
 */
package org.cocos2dx.javascript.jsb.commandout.socket;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;

public class SocketErrorCommandOut extends BaseCommandOut {
    /** 错误码 */
    public int code;

    /** 错误信息 */
    public String message;

    @Override
    public String getCallback() {
        return "";
    }

    @Override
    public String getCommandName() {
        return "onSocketError";
    }
}
