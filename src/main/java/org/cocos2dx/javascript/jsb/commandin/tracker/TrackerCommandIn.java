/*
 * Command from the script side that hands an event name and its string parameter map to
 * StatInst.track; it adds no result and does not call success.
 */
package org.cocos2dx.javascript.jsb.commandin.tracker;

import com.talvavia.werewolfkill.common.stat.StatInst;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class TrackerCommandIn extends BaseCommandIn {
    public String event_name;
    public Map<String, String> event_params = new HashMap<>();

    @Override
    public void onCommand() {
        // The map starts empty, so an event with no parameters is still tracked, with an empty
        // map.
        StatInst.track(event_name, event_params);
    }

    @Override
    public String getCommandName() {
        return "tracker";
    }
}
