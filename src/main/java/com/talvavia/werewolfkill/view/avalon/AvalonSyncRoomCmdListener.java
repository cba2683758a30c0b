/*
 * Routes a sync-room command response to AvalonViewModel.handleSyncRoomInfo for the view model
 * given at construction, and passes back the handler's boolean result unchanged.
 */
package com.talvavia.werewolfkill.view.avalon;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class AvalonSyncRoomCmdListener implements CmdListener {
    public final AvalonViewModel viewModel;

    public AvalonSyncRoomCmdListener(AvalonViewModel avalonViewModel) {
        this.viewModel = avalonViewModel;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The body must be a CMD_1009_SyncRoomInfo or null. Any other type throws
        // ClassCastException here, before handleSyncRoomInfo is reached.
        return AvalonViewModel.handleSyncRoomInfo(this.viewModel, commandIn, (CMD_1009_SyncRoomInfo) absCmdInBody, cmdInError);
    }
}
