/*
 * Connects socket commands to a DrawEnterDialog. After onDone registers this listener with
 * CmdListenerRegistry, each command it receives is forwarded, with its body and error, to the
 * static DrawEnterDialog.onDrawEnterCmd for the dialog given at construction.
 */
package home.dialog.cmd;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.main.home.dialog.DrawEnterDialog;

public final class DrawEnterDialogCmdListener implements CmdListener {
    public final DrawEnterDialog dialog;

    public DrawEnterDialogCmdListener(DrawEnterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // Returns the handler's boolean as it comes.
        return DrawEnterDialog.onDrawEnterCmd(dialog, commandIn, absCmdInBody, cmdInError);
    }
}
