/*
 * Forwards socket commands for a turtle soup noodle list item to
 * NoodledialogItemVH.dispatchSoupCompleteResult, together with the item holder and the dialog
 * captured at construction. onDone registers this listener with CmdListenerRegistry.
 */
package turtle.cmd;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.voiceroom.turtle.adapter.TurtleDialogAdapter;
import com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleSoupNoodlesDialog;

public final class TurtleNoodleDialogCmdListener implements CmdListener {
    public final TurtleDialogAdapter.NoodledialogItemVH holder;
    public final TurtleSoupNoodlesDialog dialog;

    public TurtleNoodleDialogCmdListener(TurtleDialogAdapter.NoodledialogItemVH holder, TurtleSoupNoodlesDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The body is cast to CMD_4043_TurtleOpResult before dispatch, so a body of another type
        // throws ClassCastException, while a null body passes the cast as null. The dispatcher's
        // boolean is returned unchanged.
        return TurtleDialogAdapter.NoodledialogItemVH.dispatchSoupCompleteResult(holder, dialog, commandIn, (CMD_4043_TurtleOpResult) absCmdInBody, cmdInError);
    }
}
