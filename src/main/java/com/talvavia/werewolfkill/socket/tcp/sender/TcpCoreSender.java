package com.talvavia.werewolfkill.socket.tcp.sender;

import android.os.Build;

import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.libsocket.proto.ProtoBase;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.socket.tcp.TcpPacketConfig;

/**
 * Requests that keep the chat socket logged in: the bind right after connecting and the heartbeat.
 */
public class TcpCoreSender {

    /**
     * Binds the connection to the current user; the uid travels in the request header, the session
     * id and device in the body, as in the command socket's login.
     */
    public static void sendBindUser(RspCallback<GeneratedMessageV3> callback) {
        ProtoBase.BindUserReq.Builder body = ProtoBase.BindUserReq.newBuilder()
                .setDevice(Build.BRAND + " " + Build.MODEL);
        String sid = SidProvider.getInstance().getValue();
        if (sid != null) {
            body.setSid(sid);
        }
        TcpConnect.sendCommand(TcpPacketConfig.CMD_BIND_USER, body.build(), callback);
    }

    /**
     * No body and no callback: the reply is not waited for.
     */
    public static void sendHeartbeat() {
        TcpConnect.sendCommand(TcpPacketConfig.CMD_HEARTBEAT, null, null);
    }
}
