package com.talvavia.werewolfkill.socket.tcp;

/**
 * Command ids of the requests on the chat socket. Replies carry the id of their request; ids above
 * 1000 are read as replies, ids up to 1000 are pushes (see TcpPushImpl).
 */
public class TcpPacketConfig {
    public static final int CMD_BIND_USER = 1001;
    public static final int CMD_HEARTBEAT = 1002;

    // 私聊
    public static final int CMD_SEND_MSG = 1101;
    public static final int CMD_CONFIRM_MSG = 1102;
    public static final int CMD_SYNC_RECENT_MSG = 1103;

    // 群聊
    public static final int CMD_SYNC_GROUP_BASE_INFO = 1201;
    public static final int CMD_GET_GROUP_INFO = 1202;
    public static final int CMD_SYNC_GROUP_MSG = 1203;
    public static final int CMD_SEND_GROUP_MSG = 1204;
    public static final int CMD_CLEAR_GROUP_CHAT_RECORD = 1205;
    public static final int CMD_SET_USER_GROUP = 1206;
    public static final int CMD_GET_GROUP_ONLINE = 1207;
}
