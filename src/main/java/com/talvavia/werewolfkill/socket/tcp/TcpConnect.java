/*
 * Drives the chat TCP connection through SocketMain, holding only static state. setUpSocket
 * installs the user-id supplier, the push handler and the connection callbacks; reconnectIfNeeded
 * runs it before connect. After the library reports a connection, the user is bound with retries,
 * and only a successful bind starts the 3-second heartbeat. Both disconnect and the library's
 * disconnect callback stop the heartbeat and drop pending bind retries.
 */
package com.talvavia.werewolfkill.socket.tcp;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.libsocket.SocketMain;
import com.talvavia.libsocket.SocketUtil;
import com.talvavia.libsocket.TcpConnectionInterface;
import com.talvavia.libsocket.model.TcpResponse;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.tcp.sender.TcpCoreSender;
import com.talvavia.werewolfkill.view.chat.data.ConversationManager;

public class TcpConnect {
    private static CountDownTimer heartbeatTimer;
    /**
     * Set by connect and cleared only by disconnect, so repeat connect calls are ignored until
     * disconnect runs, even after the library's onDisconnected.
     */
    private static boolean connecting = false;

    /**
     * Holds delayed bind retries; stopBindUser clears everything posted to it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static void connect() {
        // Needs a logged-in user id above zero.
        if (UserInfoProvider.getInstance().getUid() <= 0) {
            return;
        }
        if (connecting) {
            return;
        }
        connecting = true;

        SocketUtil.logDebug("connect: ");
        String host = GlobalConfig.isRelease() ? "chat.game-server.example" : "dev-chat.game-server.example";
        // The port is 10010 in both builds; host and port pass through GlobalConfig before use.
        int port = GlobalConfig.isRelease() ? 10010 : 10010;
        SocketMain.startChat(GlobalConfig.host(host), GlobalConfig.port(host, port));
    }

    public static void disconnect() {
        SocketUtil.logDebug("disConnect: ");
        SocketMain.stop();
        connecting = false;
        stopHeartbeat();
        stopBindUser();
    }

    public static void setUpSocket(Context context) {
        // The user id is read through the lambda each time the library asks, not fixed at setup.
        SocketMain.init(context, false, () -> getUserId());
        SocketMain.setPushCallback(new TcpPushImpl());
        SocketMain.setConnectionCallback(new TcpConnectionInterface() {
            @Override
            public void onDisconnected() {
                SocketUtil.logError("tcp onDisConnected");
                stopHeartbeat();
                stopBindUser();
            }

            @Override
            public void onError(String msg, int errCode, Exception e) {
                SocketUtil.logError("tcp onConnectFail e " + e.toString());
            }

            @Override
            public void onConnected() {
                // Three retries allow up to four bind attempts.
                bindUser(3);
            }
        });
    }

    public static boolean isDisconnected() {
        // Counts as disconnected when the socket isn't running or the library holds no positive
        // uid.
        return !SocketMain.isRunning() || SocketUtil.getUid() <= 0L;
    }

    private static long getUserId() {
        return UserInfoProvider.getInstance().getUid();
    }

    public static void reconnectIfNeeded(Context context) {
        // Full teardown, then setup, then connect; disconnect also clears connecting, so this
        // connect isn't skipped.
        if (isDisconnected()) {
            disconnect();
            setUpSocket(context);
            connect();
        }
    }

    public static <T extends GeneratedMessageV3> void sendCommand(int cmdId, GeneratedMessageV3 body, RspCallback<T> callback) {
        SocketMain.send(cmdId, body, callback);
    }

    private static void bindUser(int retries) {
        SocketUtil.logDebug("startBindUser: " + retries);
        TcpCoreSender.sendBindUser(new RspCallback<GeneratedMessageV3>() {
            @Override
            public void onFailure(@NonNull TcpResponse<GeneratedMessageV3> tcpResponse) {
                // A failure with retries left waits 3 s and binds again with one fewer, only while
                // the socket runs; e.g. failures go 3 → 2 → 1 → 0, and a failure at 0 logs "bind
                // fail".
                if (retries > 0) {
                    if (SocketMain.isRunning()) {
                        mainHandler.postDelayed(() -> retryBindUser(retries), 3000);
                    }
                } else {
                    SocketUtil.logError("bind fail");
                }
            }

            @Override
            public void onSuccess(@NonNull TcpResponse<GeneratedMessageV3> tcpResponse) {
                // Heartbeats start only after a successful bind, followed by a group contact
                // fetch.
                startHeartbeat();
                ConversationManager.getInstance().fetchGroupContacts(null, false);
            }

            private void retryBindUser(int retries1) {
                bindUser(retries1 - 1);
            }
        });
    }

    private static void startHeartbeat() {
        // Stopping first keeps at most one timer alive.
        stopHeartbeat();
        TcpCoreSender.sendHeartbeat();

        // One heartbeat goes out at once and then one every 3000 ms; the Long.MAX_VALUE length
        // keeps the timer from finishing in practice.
        heartbeatTimer = new CountDownTimer(Long.MAX_VALUE, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SocketUtil.logDebug("onTick: ");
                TcpCoreSender.sendHeartbeat();
            }

            @Override
            public void onFinish() {
            }
        };
        heartbeatTimer.start();

        SocketUtil.logDebug("startHeartbeat: ");
    }

    private static void stopBindUser() {
        SocketUtil.logDebug("stopBindUser: ");
        // Removes every pending message on mainHandler, including queued bind retries.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static synchronized void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        SocketUtil.logDebug("stopHeartbeat: ");
    }


}
