package com.talvavia.werewolfkill.socket.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.protobuf.Any;
import com.talvavia.libsocket.SocketMain;
import com.talvavia.libsocket.TcpConnectionInterface;
import com.talvavia.libsocket.model.TcpResponse;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.libsocket.proto.ProtoBase;
import com.talvavia.libsocket.proto.ProtoChat;
import com.talvavia.werewolfkill.socket.impl.tcpsocket.TcpWKSocketClient;
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The chat socket code against a server socket on loopback: one chat message goes out through
 * ChatSender, the test reads the frame the code wrote and answers it, and the code parses the reply
 * into the message's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class ChatSocketLoopbackTest {

    /**
     * SocketMain gets this uid through init's supplier, and every request must carry it.
     */
    private static final long UID = 4242L;

    @After
    public void tearDown() {
        // Runs after every test, including a failing one, so a chat connection started in a test
        // does not outlive it.
        SocketMain.stop();
    }

    @Test
    public void tcpCommandClientConnectsToTheUrlAndTellsItsListener() throws Exception {
        // Port 0 lets the system choose a free port, which getLocalPort reads back. A backlog of 1
        // is enough for the one client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            TcpWKSocketClient client = new TcpWKSocketClient();
            boolean[] connected = new boolean[1];
            client.connect("tcp://127.0.0.1:" + server.getLocalPort(), () -> connected[0] = true, null);
            // The flag is read right after connect returns, so the listener must have run before
            // connect returned.
            assertTrue("connected to the url's host and port", connected[0]);
            client.disconnect();
        }
    }

    @Test
    public void sendMsgWritesFrameAndParsesReply() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A ten-second accept timeout makes the test fail rather than hang if the client never
            // connects.
            server.setSoTimeout(10000);
            CountDownLatch connected = new CountDownLatch(1);

            // The supplier gives UID as a long, while the request holds it as an int, hence the
            // cast in the check below.
            SocketMain.init(RuntimeEnvironment.getApplication(), true, () -> UID);
            SocketMain.setConnectionCallback(new TcpConnectionInterface() {
                @Override
                public void onConnected() {
                    connected.countDown();
                }

                @Override
                public void onDisconnected() {
                }

                @Override
                public void onError(String host, int port, Exception e) {
                }
            });
            // accept blocks until the client's connection arrives, and the latch then confirms
            // onConnected ran.
            SocketMain.startChat("127.0.0.1", server.getLocalPort());

            try (Socket peer = server.accept()) {
                assertTrue("client connected", connected.await(10, TimeUnit.SECONDS));

                AtomicReference<TcpResponse<ProtoChat.SendReturnMsg>> reply = new AtomicReference<>();
                // Both outcomes store the response, so a failure also ends the wait loop and is
                // caught by the error-code check.
                ChatSender.sendMsg(1001L, "1_1001_5", "hello", 1, null, new RspCallback<ProtoChat.SendReturnMsg>() {
                    @Override
                    public void onSuccess(@NonNull TcpResponse<ProtoChat.SendReturnMsg> response) {
                        reply.set(response);
                    }

                    @Override
                    public void onFailure(@NonNull TcpResponse<ProtoChat.SendReturnMsg> response) {
                        reply.set(response);
                    }
                });

                // The frame: 4-byte little-endian length, then the Request.
                DataInputStream in = new DataInputStream(peer.getInputStream());
                byte[] head = new byte[4];
                in.readFully(head);
                // The length is read little-endian: bytes 05 00 00 00 give a payload of 5 bytes.
                int len = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt();
                byte[] payload = new byte[len];
                in.readFully(payload);
                ProtoBase.Request request = ProtoBase.Request.parseFrom(payload);
                assertEquals(TcpPacketConfig.CMD_SEND_MSG, request.getCommandId());
                assertEquals((int) UID, request.getUid());
                // The packet id must be positive; the reply echoes it back.
                assertTrue(request.getPacketId() > 0);
                // The body is a protobuf Any. unpack checks its type URL and throws if the body is
                // not a SendMsgReq.
                ProtoChat.SendMsgReq sent = request.getBody().unpack(ProtoChat.SendMsgReq.class);
                assertEquals(1001L, sent.getToUid());
                assertEquals("1_1001_5", sent.getMsgId());
                assertEquals("hello", sent.getContent());
                assertEquals(1, sent.getType());

                // The reply carries the request's command and packet ids.
                byte[] response = ProtoBase.Response.newBuilder()
                        .setCommandId(request.getCommandId())
                        .setPacketId(request.getPacketId())
                        .setErrCode(0)
                        .setBody(Any.pack(ProtoChat.SendReturnMsg.newBuilder().setMid(77L).setTime(1700000000L).build()))
                        .build()
                        .toByteArray();
                OutputStream out = peer.getOutputStream();
                // The reply uses the same framing as the request: a four-byte little-endian length
                // of response.length, then the bytes themselves.
                out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(response.length).array());
                out.write(response);
                out.flush();

                // Callbacks are posted to the main looper.
                long deadline = System.currentTimeMillis() + 10000;
                // idle runs the tasks already posted to the main looper. Sleeping between passes
                // gives the socket's reader time to post the callback, for ten seconds at most.
                while (reply.get() == null && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
                TcpResponse<ProtoChat.SendReturnMsg> parsed = reply.get();
                assertNotNull("reply parsed", parsed);
                // The error code is the 0 that was sent, and getData is the unpacked SendReturnMsg
                // with the mid and time written above.
                assertEquals(0, parsed.getErrCode());
                assertNotNull(parsed.getData());
                assertEquals(77L, parsed.getData().getMid());
                assertEquals(1700000000L, parsed.getData().getTime());
            }
        }
    }
}
