/*
 * Passes every incoming socket command, with its parsed body and error, to a static handler on the
 * voice room hall activity along with the activity this listener was built with, and returns that
 * handler's boolean as its own result.
 */
package com.talvavia.werewolfkill.view.roomhall;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class RoomHallVoiceCmdListener implements CmdListener {
    public final RoomHallVoiceActivity activity;

    public RoomHallVoiceCmdListener(RoomHallVoiceActivity activity) {
        this.activity = activity;

    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody bodyObj, CmdInError error) {
        return RoomHallVoiceActivity.onMatchResult(activity, commandIn, bodyObj, error);
    }

}
