/*
 * Listens for socket commands tied to a gift send. It passes the command, the body cast to
 * CMD_4005_SendGift, the error and the stored callback to SendGiftDialog.forwardCmdResult, and
 * that call's boolean becomes the listener's return value.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4005_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class SendGiftCmdListener implements CmdListener {

    public final DataCallback callback;

    public SendGiftCmdListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    final public boolean onCommand(final CommandIn cmdIn, final AbsCmdInBody body, CmdInError err) {
        // The body must be a CMD_4005_SendGift or null; any other AbsCmdInBody makes the cast
        // throw ClassCastException.
        return SendGiftDialog.forwardCmdResult(callback,cmdIn,(CMD_4005_SendGift)body,err);
    }

    @Override
    public void onDone() {
        // When done, the listener registers itself again with CmdListenerRegistry.
        CmdListenerRegistry.register(this);
    }
}
