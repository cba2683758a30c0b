/*
 * Command body that declares no fields of its own; its constructor does nothing.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

public class CmdInBody_None extends AbsCmdInBody {

    public CmdInBody_None() {

    }

}
