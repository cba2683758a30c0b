/*
 * Receives action-table replies for its dialog. It subscribes in onDone and hands each typed body,
 * together with the dialog captured at construction, to the dialog's static response handler,
 * returning its boolean.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6003_BTRspActionTable;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * The generic argument lets the body arrive already typed, so no cast is needed here.
 */
public final class TorviNoActionTableCmdListener implements CmdListener<CMD_6003_BTRspActionTable> {
    public final TorviNoActionTableDialog dialog;

    public TorviNoActionTableCmdListener(TorviNoActionTableDialog torviNoActionTableDialog) {
        // Final, so replies always go to the dialog that built this listener.
        this.dialog = torviNoActionTableDialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, CMD_6003_BTRspActionTable body, CmdInError cmdInError) {
        // The typed body is passed on as received.
        return TorviNoActionTableDialog.onActionTableResponse(this.dialog, commandIn, body, cmdInError);
    }
}
