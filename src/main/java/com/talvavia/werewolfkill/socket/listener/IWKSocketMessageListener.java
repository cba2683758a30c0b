/*
 * Single-method callback handed a CommandIn together with its AbsCmdInBody body and a CmdInError,
 * returning nothing.
 */
package com.talvavia.werewolfkill.socket.listener;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;

public interface IWKSocketMessageListener {

    void onMessage(CommandIn cmdIn, AbsCmdInBody body, CmdInError error);

}
