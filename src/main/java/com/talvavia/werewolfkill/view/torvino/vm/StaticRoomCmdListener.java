/*
 * Stateless command listener that forwards each command, body and error to
 * TorviNoRoomViewModel.onReceiveErrorStatic and returns its boolean result. Calling onDone
 * registers this instance with CmdListenerRegistry.
 */
package com.talvavia.werewolfkill.view.torvino.vm;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class StaticRoomCmdListener implements CmdListener {
    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        return TorviNoRoomViewModel.onReceiveErrorStatic(commandIn, absCmdInBody, cmdInError);
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }
}
