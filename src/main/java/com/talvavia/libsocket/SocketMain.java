/*
 * Static entry point for one TCP chat connection. init hands the context, debug flag and uid
 * supplier to SocketUtil; startChat creates and starts a ChatSocketThread; stop shuts it down and
 * clears it so startChat can build a new one. send frames a protobuf Request carrying the command
 * id, uid, a fresh packet id and an optional Any-packed body behind a 4-byte little-endian length.
 * It registers the callback in PacketCallbackManager under that packet id and queues the bytes on
 * the thread. Failures found here are posted to the callback on the main thread with negative
 * codes: -4 for a bad uid, -2 with no thread, -3 when the write fails.
 */
package com.talvavia.libsocket;

import android.content.Context;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.lib.baseutil.NetWorkUtil;
import com.talvavia.libsocket.base.WKTCPSocketThread;
import com.talvavia.libsocket.connection.ChatSocketThread;
import com.talvavia.libsocket.model.TcpResponse;
import com.talvavia.libsocket.packet.PacketCallbackManager;
import com.talvavia.libsocket.packet.PacketIdUtil;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.libsocket.proto.ProtoBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SocketMain {
    /**
     * Null before startChat and after stop.
     */
    private static ChatSocketThread chatThread;

    /**
     * 建立 ChatSocket 连接
     * @param host
     * @param port
     */
    public static void startChat(String host, int port) {
        // While a thread object exists, even a finished one, later calls are ignored whatever host
        // and port they pass; stop must run first.
        if (chatThread == null) {
            chatThread = new ChatSocketThread(host, port);

            chatThread.start();
            SocketUtil.logDebug("SocketMain start chatThread");
        }
    }

    /**
     * 断开 TCP 连接
     */
    public static void stop() {
        if (chatThread != null) {
            chatThread.shutdown();
            // Clearing the field makes isRunning false and lets the next startChat create a fresh
            // thread.
            chatThread = null;
        }
    }

    public static void init(Context context, boolean isDebug, SocketDataInterface dataInterface) {
        SocketUtil.init(context, isDebug, dataInterface);
    }

    public static boolean isRunning() {
        return chatThread != null && chatThread.isAlive();
    }

    public static <T extends GeneratedMessageV3> void send(int commandID, GeneratedMessageV3 body, final RspCallback<T> callback) {
        long uid = SocketUtil.getUid();
        // getUid returns 0 until SocketUtil.init supplies a provider, so sends before init fail
        // here with -4 and no packet id.
        if (uid <= 0) {
            SocketUtil.postFailure(callback, new TcpResponse<>(-4, "uid error"));
            return;
        }

        // 生成序号
        final int packetId = PacketIdUtil.nextId();

        SocketUtil.logDebug("write command_id: " + commandID + " uid: " + uid + " packet_id: " + packetId + " body: " +
                            body);
        // 组业务数据包
        ProtoBase.Request.Builder builder =
                ProtoBase.Request.newBuilder().setCommandId(commandID).setUid((int) uid).setPacketId(packetId);

        // A null body leaves the field unset; Any.pack stores the message's type URL with it so
        // the receiver can unpack it.
        if (body != null) {
            builder.setBody(Any.pack(body));
        }

        byte[] reqArray = builder.build().toByteArray();

        // 4 字节小端长度头 + 包体
        ByteBuffer data = ByteBuffer.allocate(reqArray.length + 4).order(ByteOrder.LITTLE_ENDIAN);
        // Example: a 10-byte request gives a 14-byte buffer starting 0A 00 00 00, the layout
        // readPacket decodes.
        data.putInt(reqArray.length);
        data.put(reqArray);

        if (chatThread != null) {
            // Registered before the bytes are queued, so the entry exists before anything is
            // written; a null callback registers nothing.
            if (callback != null) {
                PacketCallbackManager.getInstance().addCallback(packetId, callback);
            }

            chatThread.send(data.array(), new WKTCPSocketThread.WriteCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                    // Runs on the main thread; taking the callback out drops its registration
                    // before the -3 failure is posted.
                    boolean hasNet = NetWorkUtil.isNetworkAvailable();

                    PacketCallbackManager.getInstance().takeCallback(packetId);
                    String msg = hasNet ? "请求失败" : "网络未连接";
                    SocketUtil.postFailure(callback, new TcpResponse<>(packetId, -3, msg));
                }
            });
        } else {
            // No thread: the callback was never registered, so it is only told of the failure,
            // code -2.
            SocketUtil.postFailure(callback, new TcpResponse<>(packetId, -2, "thread为null"));
        }
    }

    public static void setConnectionCallback(TcpConnectionInterface connectionCallback) {
        SocketUtil.setConnectionListener(connectionCallback);
    }

    public static void setPushCallback(TcpPushInterface pushCallback) {
        SocketUtil.setPushListener(pushCallback);
    }
}
