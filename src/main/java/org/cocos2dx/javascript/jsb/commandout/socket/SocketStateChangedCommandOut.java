/*
 * Outgoing onSocketStateChanged message that carries the current socket connection state as a
 * boolean, with an empty callback name.
 */
package org.cocos2dx.javascript.jsb.commandout.socket;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;

public class SocketStateChangedCommandOut extends BaseCommandOut {
    /** 当前连接状态 */
    public boolean state;

    @Override
    public String getCallback() {
        return "";
    }

    @Override
    public String getCommandName() {
        return "onSocketStateChanged";
    }
}
