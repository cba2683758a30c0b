/*
 * Command listener that carries a callback, a room view model and a cover URL, all fixed at
 * construction. For each command it forwards these together with the command, body and error to
 * RoomCoverUpdateObserver.handleCoverUpdate and returns the boolean that method gives back.
 * Calling onDone registers the listener with CmdListenerRegistry.
 */
package com.talvavia.werewolfkill.view.torvino.vm;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class RoomCoverUpdateCmdListener implements CmdListener {
    public final DataCallback callback;
    public final TorviNoRoomViewModel viewModel;
    public final String coverUrl;

    public RoomCoverUpdateCmdListener(DataCallback dataCallback, TorviNoRoomViewModel torviNoRoomViewModel, String coverUrl) {
        this.callback = dataCallback;
        this.viewModel = torviNoRoomViewModel;
        this.coverUrl = coverUrl;
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        return RoomCoverUpdateObserver.handleCoverUpdate(callback, viewModel, coverUrl, commandIn, absCmdInBody, cmdInError);
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }
}
