/*
 * Connects the room-creation screen to socket replies. The activity and room id are captured once.
 * Each command that reaches onCommand is handed, together with them, to the activity's static
 * create-room callback, and that callback's boolean is returned.
 */
package com.talvavia.werewolfkill.view.torvino;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class BloodTwCreateCmdListener implements CmdListener {
    public final BloodTwCreateActivity activity;

    public final int roomId;

    public BloodTwCreateCmdListener(BloodTwCreateActivity activity, int roomId) {
        this.activity = activity;
        // Both fields are final, so one instance serves exactly one room id; another room needs a
        // new listener.
        this.roomId = roomId;
    }

    @Override
    public void onDone() {
        // Registration happens here and not in the constructor, so a newly built listener gets no
        // commands until onDone has run.
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        return BloodTwCreateActivity.onCreateRoomCallback(this.activity, this.roomId, commandIn, absCmdInBody, cmdInError);
    }
}
