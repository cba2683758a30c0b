/*
 * Handles each broadcast it receives: when the network is available, a socket that reports itself
 * disconnected is reset, and then the TCP connection is asked to reconnect if needed; with no
 * network nothing happens.
 */
package com.talvavia.werewolfkill.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvavia.lib.baseutil.NetWorkUtil;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;

public class NetStatusReceiver extends BroadcastReceiver {

    public NetStatusReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetConnect = NetWorkUtil.isNetworkAvailable(context);
        // Read before any reset, so the check reflects the socket state as it was before this
        // broadcast.
        boolean oldIsConnected = SocketInstance.getInstance().isConnected();

        if (isNetConnect && !oldIsConnected) {
            // 无网变有网
            SocketInstance.getInstance().resetConnection();
        }

        // 有网时通知 TCP 连接
        if(isNetConnect) {
            TcpConnect.reconnectIfNeeded(context);
        }
    }
}
