/*
 * Carries a TurtleInfo plus two flags; the constructor sets only turtleInfo.
 */
package com.talvavia.werewolfkill.event;

import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtleInfo;

public class TurtleUpdateEvent {
    /**
     * Both flags start false and must be set on the instance after construction.
     */
    public boolean showTurtle=false;
    public boolean forceRefresh=false;
    public TurtleInfo turtleInfo;

    public TurtleUpdateEvent(TurtleInfo turtleInfo) {
        this.turtleInfo = turtleInfo;
    }
}
