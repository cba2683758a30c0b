/*
 * Forwards any command response, with its body uncast, to AvalonViewModel.handleCmdResponse for
 * the view model captured at construction, and returns that handler's result.
 */
package com.talvavia.werewolfkill.view.avalon;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class AvalonViewModelCmdListener implements CmdListener {
    public final AvalonViewModel viewModel;

    public AvalonViewModelCmdListener(AvalonViewModel avalonViewModel) {
        this.viewModel = avalonViewModel;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // Unlike the game-info and sync-room listeners, no cast is done here, so the body reaches
        // the handler as a general AbsCmdInBody whatever its concrete type.
        return AvalonViewModel.handleCmdResponse(this.viewModel, commandIn, absCmdInBody, cmdInError);
    }
}
