/*
 * Command listener bound to one room view model. Each command is forwarded with the listener's
 * stored values to TorviNoRoomViewModel.onPartyWolfTagStatic, and that method's boolean is
 * returned. Calling onDone registers the listener with CmdListenerRegistry.
 */
package com.talvavia.werewolfkill.view.torvino.vm;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

import java.util.List;

/**
 * The seat number and tag id list are fixed at construction and passed to onPartyWolfTagStatic
 * with every command.
 */
public final class RoomSeatsCmdListener implements CmdListener {
    public final TorviNoRoomViewModel viewModel;
    public final int index;
    public final List<Integer> items;

    public RoomSeatsCmdListener(TorviNoRoomViewModel torviNoRoomViewModel, int index, List<Integer> list) {
        this.viewModel = torviNoRoomViewModel;
        this.index = index;
        // The list reference is stored as given, so any later change the caller makes to it is
        // seen by every command that follows.
        this.items = list;
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The same index and items are reused for every command this listener receives. A
        // different seat or tag list needs a new listener instance.
        return TorviNoRoomViewModel.onPartyWolfTagStatic(viewModel, index, items, commandIn, absCmdInBody, cmdInError);
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }
}
