/*
 * Hands each game-info command response to AvalonViewModel.handleGameInfo, along with a view
 * model, room info and a flag captured once at construction. It returns whatever that handler
 * returns.
 */
package com.talvavia.werewolfkill.view.avalon;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6500_AvalonGameInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.avalon.bean.AvalonRoomInfo;

public final class AvalonGameInfoCmdListener implements CmdListener {
    public final boolean flag;
    public final AvalonRoomInfo roomInfo;
    public final AvalonViewModel viewModel;

    public AvalonGameInfoCmdListener(AvalonViewModel avalonViewModel, AvalonRoomInfo avalonRoomInfo, boolean flag) {
        this.viewModel = avalonViewModel;
        this.roomInfo = avalonRoomInfo;
        this.flag = flag;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The cast runs before the call. A body that is not a CMD_6500_AvalonGameInfo throws
        // ClassCastException here and the handler never runs, while a null body passes through as
        // null.
        return AvalonViewModel.handleGameInfo(this.viewModel, this.roomInfo, this.flag, commandIn, (CMD_6500_AvalonGameInfo) absCmdInBody, cmdInError);
    }
}
