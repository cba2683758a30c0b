/*
 * Declares an empty class with no fields or methods.
 */
package com.talvavia.libsocket.config;

public class TCPConfig {

}
