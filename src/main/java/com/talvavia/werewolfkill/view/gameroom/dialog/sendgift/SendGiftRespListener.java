/*
 * Listens for the socket reply to a gift send. It forwards the dialog, the gift count, the
 * callback, the command, the body cast to CMD_1032_SendGift and the error to
 * SendGiftDialog.forwardSocketResponse, whose result is returned from onCommand.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1032_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class SendGiftRespListener implements CmdListener {

    public final DataCallback callback;
    /**
     * The number of gifts in the send, set at construction and passed on with each response.
     */
    public final int giftNum;
    public final SendGiftDialog dialog;

    public SendGiftRespListener(SendGiftDialog dialog, int giftNum, DataCallback callback) {
        this.dialog = dialog;
        this.giftNum = giftNum;
        this.callback = callback;
    }

    @Override
    final public boolean onCommand(final CommandIn cmdIn, final AbsCmdInBody body, CmdInError err) {
        // The body must be a CMD_1032_SendGift or null, or the cast throws ClassCastException.
        return SendGiftDialog.forwardSocketResponse(dialog,giftNum,callback,cmdIn,(CMD_1032_SendGift)body,err);

    }

    @Override
    public void onDone() {
        // When done, the listener registers itself again with CmdListenerRegistry.
        CmdListenerRegistry.register(this);
    }
}
