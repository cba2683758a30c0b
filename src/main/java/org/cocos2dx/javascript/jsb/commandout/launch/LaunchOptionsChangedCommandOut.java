/*
 * Outgoing onLaunchOptionsChanged message that carries the launch source, source uid, room id and
 * a free-form extra map; its callback name is empty.
 */
package org.cocos2dx.javascript.jsb.commandout.launch;

import java.util.HashMap;

import org.cocos2dx.javascript.jsb.core.BaseCommandOut;

public class LaunchOptionsChangedCommandOut extends BaseCommandOut {

    public String source;

    public long sourceUid;

    public long rid;

    public HashMap<String,Object> extra = new HashMap<>();

    @Override
    public String getCallback() {
        return "";
    }

    @Override
    public String getCommandName() {
        return "onLaunchOptionsChanged";
    }
}
