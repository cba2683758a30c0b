/*
 * Process-wide registry of pending response callbacks, keyed by packet id. Adding a callback also
 * schedules a timeout on the main thread. Whichever comes first removes the entry: a response
 * taken through takeCallback, or the timeout. Because both paths lock the same map, at most one of
 * them finds the entry.
 */
package com.talvavia.libsocket.packet;

import android.util.SparseArray;

import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.libsocket.SocketUtil;
import com.talvavia.libsocket.model.TcpResponse;

public class PacketCallbackManager {

    /**
     * Every read and write is done inside synchronized(callbacks).
     */
    private final SparseArray<RspCallback> callbacks = new SparseArray<RspCallback>();

    public static PacketCallbackManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        static final PacketCallbackManager INSTANCE = new PacketCallbackManager();
    }


    private void onTimeout(final int packetId, final RspCallback callback) {
        synchronized (callbacks) {
            RspCallback callbackTimeout = callbacks.get(packetId);
            if (callbackTimeout != null) {
                // Timeouts are reported with error code -1 and a timeout message.
                SocketUtil.postFailure(callback, new TcpResponse(packetId, -1, "请求超时"));
                callbacks.remove(packetId);
            }
        }
    }


    public <T extends GeneratedMessageV3> void addCallbackWithTimeout(final int packetId, long timeOut, RspCallback<T> callback) {
        synchronized (callbacks) {
            this.callbacks.append(packetId, callback);
            // The scheduled timeout is never cancelled; if a response arrives first, onTimeout
            // finds no entry and does nothing.
            SocketUtil.runOnMainDelayed(() -> onTimeout(packetId, callback), timeOut);
        }
    }

    public <T extends GeneratedMessageV3> void addCallback(int packetId, RspCallback<T> callback) {
        // Default timeout is 10 * 1000 ms, i.e. 10 seconds.
        addCallbackWithTimeout(packetId, 10 * 1000L, callback);
    }

    /**
     * Returns null when no entry exists, either because the id was never added or because it has
     * already been taken or timed out.
     */
    public <T extends GeneratedMessageV3> RspCallback<T> takeCallback(int packetId) {
        synchronized (callbacks) {
            RspCallback<T> callback = callbacks.get(packetId);
            if (callback != null) {
                callbacks.remove(packetId);
            }
            return callback;
        }
    }

}
