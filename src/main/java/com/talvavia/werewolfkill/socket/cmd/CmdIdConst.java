/*
 * Declares an empty class holding no constants, fields or methods.
 */
package com.talvavia.werewolfkill.socket.cmd;

public class CmdIdConst {
}
