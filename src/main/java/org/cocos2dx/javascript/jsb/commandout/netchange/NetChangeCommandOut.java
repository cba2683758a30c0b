/*
 * Outgoing networkStatusChanged message that carries an integer network status and names
 * callbackNetChange as its callback.
 */
package org.cocos2dx.javascript.jsb.commandout.netchange;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;

public class NetChangeCommandOut extends BaseCommandOut {

    public int status;

    @Override
    public String getCallback() {
        return "callbackNetChange";
    }

    @Override
    public String getCommandName() {
        return "networkStatusChanged";
    }

}
