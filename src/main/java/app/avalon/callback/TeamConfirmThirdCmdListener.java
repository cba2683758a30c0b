/*
 * Lets the team confirmation dialog handle approval vote results from the socket. The listener
 * registers itself from onDone, then hands each command, its uncast body and its error to
 * onVoteApproveResult and returns that method's answer.
 */
package app.avalon.callback;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTeamConfirmDialog;

public final class TeamConfirmThirdCmdListener implements CmdListener {
    public final AvalonTeamConfirmDialog dialog;

    public TeamConfirmThirdCmdListener(AvalonTeamConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The boolean comes straight from the dialog, so this class adds no filtering of its own.
        return AvalonTeamConfirmDialog.onVoteApproveResult(dialog, commandIn, absCmdInBody, cmdInError);
    }
}
