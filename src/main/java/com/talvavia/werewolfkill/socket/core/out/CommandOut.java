/*
 * Outgoing command; sendCommand serializes the whole object, header and body, to JSON.
 */
package com.talvavia.werewolfkill.socket.core.out;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CommandOut {
    public CmdHeaderOut header;
    public String body;
}
