/*
 * Routes socket commands to the game-type selection dialog. The listener adds itself to the
 * registry from onDone, and every command it later receives is forwarded to a static dialog method
 * whose boolean is returned as the handling result.
 */
package app.avalon.callback;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonSelectTypeDialog;

public final class AvalonSelectTypeCmdListener implements CmdListener {
    public final AvalonSelectTypeDialog dialog;

    public AvalonSelectTypeCmdListener(AvalonSelectTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The body is passed as the abstract type, so no cast can fail here, and any type checking
        // is up to the dialog method.
        return AvalonSelectTypeDialog.onSelectTypeResult(dialog, commandIn, absCmdInBody, cmdInError);
    }
}
