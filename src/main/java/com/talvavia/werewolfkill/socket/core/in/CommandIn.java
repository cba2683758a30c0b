/*
 * Incoming command that holds a decoded header and keeps the body as a raw string.
 */
package com.talvavia.werewolfkill.socket.core.in;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CommandIn {
    public CmdHeaderIn header;
    public String body;

    /**
     * Builds a command whose fresh header has only command_id set, and leaves the body null.
     */
    public static CommandIn createCmdIn(int command_id) {
        CommandIn commandIn = new CommandIn();
        commandIn.header = new CmdHeaderIn();
        commandIn.header.command_id = command_id;
        return commandIn;
    }
}
