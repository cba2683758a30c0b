/*
 * Forwards socket commands for the matching activity to its join handler, together with a mode
 * value and the activity captured at construction. It adds itself to the command registry once
 * onDone runs.
 */
package com.talvavia.werewolfkill.view.torvino;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class BloodTwMatchSwappedCmdListener implements CmdListener {
    public final int mode;

    public final BloodTwMatchActivity activity;

    /**
     * The int comes first here, unlike the sibling match listener, so callers must follow this
     * parameter order.
     */
    public BloodTwMatchSwappedCmdListener(int mode, BloodTwMatchActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The mode is passed before the activity, in the same order as this constructor's
        // parameters.
        return BloodTwMatchActivity.onJoinCallback(this.mode, this.activity,commandIn,absCmdInBody,cmdInError);
    }
}
