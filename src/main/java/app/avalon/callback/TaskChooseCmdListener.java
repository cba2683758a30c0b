/*
 * Routes socket commands to the task choice dialog. Registration is done from onDone rather than
 * the constructor, so creating the listener alone does not subscribe it. Each later command goes
 * to onTaskResponse together with its uncast body and its error object.
 */
package app.avalon.callback;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTaskChooseDialog;

public final class TaskChooseCmdListener implements CmdListener {
    public final AvalonTaskChooseDialog dialog;

    public TaskChooseCmdListener(AvalonTaskChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        return AvalonTaskChooseDialog.onTaskResponse(dialog, commandIn, absCmdInBody, cmdInError);
    }
}
