/*
 * Bundles one received command with its parsed body and error, all set by the constructor.
 */
package com.talvavia.werewolfkill.event;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;

public class ReceiveCmdEvent {

    public CommandIn command;
    public AbsCmdInBody body;
    public CmdInError error;

    /**
     * Each argument is stored as given; nothing here checks for null or requires that body and
     * error are exclusive.
     */
    public ReceiveCmdEvent(CommandIn command, AbsCmdInBody body, CmdInError error) {
        this.command = command;
        this.body = body;
        this.error = error;
    }
}
