/*
 * Connects the socket command pipeline to the online-players dialog. Once onDone fires, the
 * listener registers itself. Each command it then receives is passed to a static dialog handler,
 * with its body cast to the visitor command type, and the handler's boolean result is returned.
 */
package app.avalon.callback;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1040_Visitor;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonOnlineDialog;

public final class AvalonOnlineCmdListener implements CmdListener {
    public final AvalonOnlineDialog dialog;

    public AvalonOnlineCmdListener(AvalonOnlineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // A body of any other command type throws ClassCastException here, while a null body
        // passes the cast unchanged.
        return AvalonOnlineDialog.onOnlineResult(dialog, commandIn, (CMD_1040_Visitor) absCmdInBody, cmdInError);
    }
}
