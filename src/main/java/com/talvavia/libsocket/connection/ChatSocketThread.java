/*
 * Adapts the base TCP socket thread to the chat protocol. Connection failures, connection state
 * changes and read errors are forwarded to SocketUtil. Each incoming packet is first parsed only
 * to read its command id. Responses are matched to a pending RspCallback through
 * PacketCallbackManager and posted as success or failure. Pushes are handed to
 * SocketUtil.dispatchPush.
 */
package com.talvavia.libsocket.connection;

import com.talvavia.libsocket.SocketUtil;
import com.talvavia.libsocket.base.WKTCPSocketThread;
import com.talvavia.libsocket.model.TcpResponse;
import com.talvavia.libsocket.packet.PacketCallbackManager;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.libsocket.proto.ProtoBase;

public class ChatSocketThread extends WKTCPSocketThread {

    public ChatSocketThread(String host, int port) {
        super(host, port);
    }

    @Override
    public void onConnectFailed(String host, int port, Exception e) {
        SocketUtil.onSocketError(host, port, e);
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        SocketUtil.onSocketConnected(connected);
    }

    @Override
    public void onReadError() {
        SocketUtil.onSocketClosed();
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onPacket(byte[] packet) {
        // Declared outside the try so the catch block can report a failure to the callback when
        // one was already taken. If parsing fails before that, it is still null when passed to
        // postFailure.
        RspCallback callback = null;
        try {
            // Parsed only to read the command id, which decides whether the same bytes are parsed
            // again as a Response or as PushData.
            ProtoBase.UnPackCommon unPackCommon = ProtoBase.UnPackCommon.parseFrom(packet);
            // command ids above 1000 are responses, the rest are pushes
            if (unPackCommon.getCommandId() > 1000) {
                ProtoBase.Response response = ProtoBase.Response.parseFrom(packet);
                SocketUtil.logDebug("read response cmd " + response.getCommandId());
                // Taking the callback removes it from the manager, so the pending timeout later
                // finds no entry and does nothing.
                callback = PacketCallbackManager.getInstance().takeCallback(response.getPacketId());
                // Null when no callback is registered for this packet id, for example after it
                // already timed out; the response is then dropped.
                if (callback != null) {
                    TcpResponse tcpResponse = TcpResponse.fromResponse(response, callback.getResponseClass());
                    SocketUtil.logDebug("read response: " + tcpResponse.getData());
                    if (response.getErrCode() == 0) {
                        SocketUtil.postSuccess(callback, tcpResponse);
                    } else {
                        SocketUtil.postFailure(callback, tcpResponse);
                    }
                }
            } else {
                ProtoBase.PushData data = ProtoBase.PushData.parseFrom(packet);
                SocketUtil.logDebug("read push cmd " + data.getCommandId());
                SocketUtil.dispatchPush(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SocketUtil.logError("ChatSocketThread onPacket " + e.toString());
            // Any parse or unpack exception is reported with local error code -5 and the exception
            // text as the message.
            SocketUtil.postFailure(callback, new TcpResponse(-5, e.toString()));
        }
    }
}
