package com.talvavia.werewolfkill.socket.tcp;

public class TcpPacketConfig {
}
