/*
 * Declares an empty class with no fields or methods.
 */
package com.talvavia.werewolfkill.socket.core;

public class SocketRequestTag {
}
