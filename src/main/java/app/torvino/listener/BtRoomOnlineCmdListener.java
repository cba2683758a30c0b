/*
 * Feeds socket commands to the room online-list helper. The listener registers itself when onDone
 * is called. It then casts each body to the visitor command type, passes it with the command and
 * error to onOnlineListResult, and returns that method's boolean.
 */
package app.torvino.listener;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1040_Visitor;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.torvino.dialog.online.BtRoomOnlineHelper;

public final class BtRoomOnlineCmdListener implements CmdListener {
    public final BtRoomOnlineHelper onlineHelper;

    public BtRoomOnlineCmdListener(BtRoomOnlineHelper onlineHelper) {
        this.onlineHelper = onlineHelper;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // A body of another type throws ClassCastException at this cast, while a null body passes
        // through.
        return BtRoomOnlineHelper.onOnlineListResult(onlineHelper, commandIn, (CMD_1040_Visitor) absCmdInBody, cmdInError);
    }
}
