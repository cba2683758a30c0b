/*
 * Routes socket commands for the matching screen to its room-hall handler. The listener joins the
 * shared command registry only when onDone is called, so creating an instance does not subscribe
 * it.
 */
package com.talvavia.werewolfkill.view.torvino;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * Binds the activity and requested game type to the static room-hall handler and returns its
 * boolean unchanged.
 */
public final class BloodTwMatchCmdListener implements CmdListener {
    public final BloodTwMatchActivity activity;

    /**
     * Fixed for the listener's lifetime, so a different game type needs a new listener instance.
     */
    public final int gameType;

    public BloodTwMatchCmdListener(BloodTwMatchActivity activity, int gameType) {
        this.activity = activity;
        this.gameType = gameType;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The static handler gets the captured state as explicit arguments, so it reads no
        // instance fields of its own.
        return BloodTwMatchActivity.onRoomHallCallback(this.activity, this.gameType, commandIn, absCmdInBody, cmdInError);
    }
}
