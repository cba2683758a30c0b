/*
 * Base thread for a TCP connection that exchanges frames of a 4-byte little-endian length plus a
 * body, and reconnects on its own. run connects, then loops reading frames and hands each body to
 * onPacket. Any connect or read failure fires the abstract hooks, marks the state disconnected and
 * retries every 3 seconds until a connect succeeds or shutdown clears running. Writes run on a
 * single-thread executor, so they stay in submission order and off the reader thread, and their
 * results are posted to the main thread. The volatile state gates send, which fails at once
 * whenever it is not connected.
 */
package com.talvavia.libsocket.base;

import com.talvavia.libsocket.SocketUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WKTCPSocketThread extends Thread {
    /**
     * Both outcomes are delivered on the main thread, whether the write ran or was refused.
     */
    public interface WriteCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Static, and every constructor overwrites it with the runtime subclass name.
     */
    private static String TAG;
    // 当前 socket
    private Socket socket;
    private String host;
    private int port;
    private DataInputStream in;
    private DataOutputStream out;
    /**
     * Volatile because the reader thread and shutdown write it while send reads it from other
     * threads.
     */
    private volatile int state = State.STATE_DISCONNECT;  //初始为断开连接状态
    /**
     * Cleared only by shutdown; a Thread cannot be restarted, so after that this instance is
     * finished.
     */
    private volatile boolean running = true;
    /**
     * One worker runs writes one at a time, so frames from concurrent send calls never interleave
     * on the stream.
     */
    private ExecutorService writeExecutor;

    public WKTCPSocketThread(String host, int port) {
        TAG = getClass().getSimpleName();

        this.host = host;
        this.port = port;

        writeExecutor = Executors.newSingleThreadExecutor();
    }

    private void notifyWriteResult(final WriteCallback callback, final boolean flag) {
        if (callback == null) {
            return;
        }

        SocketUtil.runOnMain(() -> dispatchWriteResult(flag, callback));
    }

    private static void dispatchWriteResult(boolean flag, WriteCallback callback) {
        if (flag) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /**
     * 未连接时直接通知写失败
     */
    private static void notifyWriteFailure(WriteCallback callback) {
        // Only reached from send's runOnMain post, so it is already on the main thread and calls
        // back directly.
        if (callback == null) {
            return;
        }

        callback.onFailure();
    }

    /**
     * 写数据并在主线程回调结果
     */
    private void writeData(byte[] data, WriteCallback writeCallback) {
        // Any exception, including the IOException writeBytes throws when out is null, is reported
        // as a failed write.
        try {
            writeBytes(data);
            notifyWriteResult(writeCallback, true);
        } catch (Exception e) {
            e.printStackTrace();
            SocketUtil.logError(TAG + " 写数据失败 " + host + ":" + port + "    " + e.toString());
            notifyWriteResult(writeCallback, false);
        }
    }

    private void connect() throws Exception {
        SocketUtil.logDebug(TAG + "开始连接 " + host + ":" + port);
        socket = new Socket();
        InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
        // 5000 ms connect timeout; a timeout or refusal propagates to run or reconnect as the
        // failure.
        socket.connect(inetSocketAddress, 5000);
        out = new DataOutputStream(socket.getOutputStream());
        in = new DataInputStream(socket.getInputStream());
        SocketUtil.logDebug(TAG + "连接成功 " + host + ":" + port);
    }

    private void disconnect() throws IOException {
        SocketUtil.logDebug(TAG + "开始断开连接 " + host + ":" + port);
        if (socket != null) {
            socket.close();
        }

        in = null;
        out = null;
        socket = null;
        SocketUtil.logDebug(TAG + "断开连接成功 " + host + ":" + port);
    }

    private void readPacket() throws Exception {
        byte bytes[] = new byte[4];
        SocketUtil.logDebug("read head len " + bytes.length);
        in.readFully(bytes);
        // Example: head bytes 0A 00 00 00 decode to 10; readFully blocks until every byte arrives
        // or throws EOFException if the peer closes first.
        final int len = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
        // 回调上层
        try {
            byte body[] = new byte[len];
            SocketUtil.logDebug("read body len " + len);
            in.readFully(body);
            onPacket(body);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            SocketUtil.logError(TAG + " " + err.toString());
            throw new IOException(err.toString());
        }
    }

    private void reconnect() {
        while (running) {
            // 睡眠
            try {
                // Sleeping first puts the first retry 3 seconds after the failure; an interrupt
                // only ends the wait early.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Checked again after the sleep so a shutdown during the wait does not open a new
            // socket.
            if (!running) {
                break;
            }
            // 连接
            try {
                SocketUtil.logDebug(TAG + "开始重连 " + host + ":" + port);
                // Closes the previous socket before connect replaces it.
                disconnect();
                connect();
                SocketUtil.logDebug(TAG + "重连成功 " + host + ":" + port);
                // 跳出循环
                break;
            } catch (Exception e) {
                e.printStackTrace();
                // Fired once for each failed attempt; the loop then sleeps and tries again.
                onConnectFailed(host, port, e);
                SocketUtil.logError("重连出错 " + host + ":" + port + "    " + e.toString());
            }
        }
    }

    /**
     * 发送数据请求
     * @param bytes
     * @param callback
     */
    public void send(final byte[] bytes, final WriteCallback callback) {
        // Refused writes are never queued; shutdown sets this state before stopping the executor,
        // so later sends fail here.
        if (state != State.STATE_CONNECTED) {
            SocketUtil.runOnMain(() -> notifyWriteFailure(callback));
            return;
        }

        writeExecutor.submit(() -> writeData(bytes, callback));
    }

    private void writeBytes(byte[] value) throws IOException {
        SocketUtil.logDebug(TAG + " 开始写数据 " + host + ":" + port);
        // out is null after disconnect, which turns into a failed write.
        if (out != null) {
            out.write(value);
            out.flush();
            SocketUtil.logDebug(TAG + " 写数据成功 " + host + ":" + port);
        } else {
            throw new IOException("out is null");
        }
    }

    /**
     * Order matters: clearing running first makes the loops exit; closing the socket makes a
     * blocked readFully throw, so run fires onReadError and onClosed, reconnect returns at once,
     * and the loop breaks. Executor shutdown lets queued writes finish but accepts no new ones.
     */
    public void shutdown() {
        running = false;
        state = State.STATE_DISCONNECT;
        writeExecutor.shutdown();
        try {
            disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            SocketUtil.logError(TAG + " 断开连接失败  " + host + ":" + port + "    " + e.toString());
        }
    }

    /**
     * Every hook runs on this thread, not the main thread.
     */
    public abstract void onConnectFailed(String host, int port, Exception e);

    public abstract void onConnectionChanged(boolean isReconnect);

    public abstract void onClosed();

    public abstract void onReadError();

    public abstract void onPacket(byte[] packet);

    @Override
    public void run() {
        // 首次连接
        try {
            connect();
            state = State.STATE_CONNECTED;
        } catch (Exception e) {
            e.printStackTrace();
            onConnectFailed(host, port, e);
            SocketUtil.logError(TAG + " 开始连接出错 " + host + ":" + port + "   " + e.toString());
            onClosed();
            // 重连期间视为断开状态
            state = State.STATE_DISCONNECT;
            reconnect();
            // reconnect also returns when shutdown clears running, so this tells that apart from a
            // successful retry.
            if (!running) {
                return;
            }
            state = State.STATE_CONNECTED;
        }

        // false even when the first connection only came through the retry loop; true is used only
        // after a connection is lost and regained.
        onConnectionChanged(false);
        // 接收循环
        while (running) {
            // 读包
            try {
                // Blocks until a whole frame arrives; any exception, including one caused by
                // shutdown closing the socket, goes to the reconnect path.
                readPacket();
                SocketUtil.logDebug("读取了一个包 " + host + ":" + port);
            } catch (Exception e) {
                e.printStackTrace();
                SocketUtil.logError(TAG + " socket read error " + e.toString());
                onReadError();
                onClosed();
                // 重连期间视为断开状态
                state = State.STATE_DISCONNECT;
                reconnect();
                if (!running) {
                    break;
                }
                state = State.STATE_CONNECTED;
                // Marks a restored connection, so the subclass can tell it from the first one.
                onConnectionChanged(true);
            }
        }
    }

    /**
     * socket 状态
     */
    private class State {
        public static final int STATE_DISCONNECT = 1;// 断开连接状态
        public static final int STATE_CONNECTED = 2;// 已连接状态
    }
}
