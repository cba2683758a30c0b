/*
 * Outgoing onSyncCoinBean message that carries the coin and bean totals to the script side; its
 * callback name is empty.
 */
package org.cocos2dx.javascript.jsb.commandout.gift;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;

public class SyncCoinBeanCommandOut extends BaseCommandOut {

    public long coin;

    public long bean;

    @Override
    public String getCallback() {
        return "";
    }

    @Override
    public String getCommandName() {
        return "onSyncCoinBean";
    }
}
