/*
 * Handler contract: handle gets the received command, its typed body and any error; onDestroy
 * tears the handler down.
 */
package com.talvavia.werewolfkill.socket.handler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;

public interface ICmdHandler {
    void handle(CommandIn receiveCmd, AbsCmdInBody body, CmdInError error);

    void onDestroy();
}
