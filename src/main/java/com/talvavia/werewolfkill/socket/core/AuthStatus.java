/*
 * Lists the socket login states that SocketInstance sets and compares.
 */
package com.talvavia.werewolfkill.socket.core;

public enum AuthStatus {
    NoAuth,
    InAuth,
    AuthSuccess,
    AuthFailure,
}
