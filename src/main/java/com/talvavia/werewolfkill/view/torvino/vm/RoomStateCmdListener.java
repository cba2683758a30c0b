/*
 * Command listener bound to one TorviNoRoomViewModel. For each command it hands that view model
 * and the command, body and error to TorviNoRoomViewModel.onRefreshStatic and returns its boolean
 * result. Calling onDone registers the instance with CmdListenerRegistry.
 */
package com.talvavia.werewolfkill.view.torvino.vm;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class RoomStateCmdListener implements CmdListener {
    public final TorviNoRoomViewModel viewModel;

    public RoomStateCmdListener(TorviNoRoomViewModel torviNoRoomViewModel) {
        this.viewModel = torviNoRoomViewModel;
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        return TorviNoRoomViewModel.onRefreshStatic(viewModel, commandIn, absCmdInBody, cmdInError);
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }
}
