package com.talvavia.werewolfkill;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import com.talvavia.libsocket.proto.ProtoBase;
import com.talvavia.libsocket.proto.ProtoChat;
import com.talvavia.libsocket.proto.ProtoGroup;
import com.talvavia.werewolfkill.stubserver.StubServers;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Another person, on another phone: logs in to the stand-in servers through connections of its own
 * (HTTP API, command socket, chat socket), as a second copy of the app would, and keeps what the
 * servers send it. It never calls into the app under test.
 */
public class SecondPerson {

    /**
     * One person per phone number, kept for the life of the JVM, so later tests reuse a logged-in
     * connection.
     */
    private static final Map<String, SecondPerson> PEOPLE = new ConcurrentHashMap<>();

    public final String phone;
    /**
     * Zero until login sets it; each chat frame narrows it to an int.
     */
    public long uid;
    /**
     * Null before login, so the two login POSTs go out without session fields.
     */
    private String sid;
    private final StubServers servers;
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Written by the WebSocket, chat-reader and calling threads, so every access locks on the list
     * itself.
     */
    private final List<String> received = new ArrayList<>();
    private final Map<Integer, JsonObject> replies = new ConcurrentHashMap<>();
    private final Map<Integer, CountDownLatch> waiting = new ConcurrentHashMap<>();
    /** gid -> the latest group message mid received */
    private final Map<Long, Long> groupMids = new ConcurrentHashMap<>();
    private WebSocket commands;
    private Socket chat;
    /**
     * Shared by both sockets; command takes it under this object's lock and writeChat is
     * synchronized on the same lock, so packet ids never repeat across the two.
     */
    private int nextPacketId = 1;

    private SecondPerson(StubServers servers, String phone) {
        this.servers = servers;
        this.phone = phone;
    }

    /** The person of the phone, logged in on the first call: SMS code, command socket, chat socket. */
    public static synchronized SecondPerson of(String phone) {
        SecondPerson person = PEOPLE.get(phone);
        // Login runs before the person is stored, so a login that throws leaves nothing cached and
        // the next call tries again.
        if (person == null) {
            person = new SecondPerson(TestServers.get(), phone);
            person.login();
            PEOPLE.put(phone, person);
        }
        return person;
    }

    /** What the servers sent each person since the last call, one line each. */
    public static synchronized List<String> drainAll() {
        List<String> lines = new ArrayList<>();
        for (SecondPerson person : PEOPLE.values()) {
            // Copying and clearing under the same lock means a line recorded meanwhile is neither
            // lost nor returned twice.
            synchronized (person.received) {
                for (String line : person.received) {
                    lines.add("[" + person.phone + "] " + line);
                }
                person.received.clear();
            }
        }
        return lines;
    }

    private void login() {
        post("/login/send_captcha", "phone=" + phone + "&is_voice=false");
        JsonObject data = post("/login/phone_login", "phone=" + phone + "&captcha=" + servers.captchaOf(phone))
                .getAsJsonObject("data");
        uid = data.get("uid").getAsLong();
        sid = data.get("token").getAsString();
        String ws = servers.hosts().get("socket.example");
        commands = http.newWebSocket(new Request.Builder().url(ws + "/ws").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onFrame(text);
            }
        });
        // Login is sent on the command socket and waited on (up to 5 s) before the chat socket
        // opens; its reply is not checked.
        command(1019, "{\"uid\":" + uid + ",\"sid\":\"" + sid + "\",\"device\":\"second\"}");
        try {
            chat = new Socket("127.0.0.1", servers.chatPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Daemon, so the reader never keeps the JVM alive; it starts before the bind request so
        // the reply is read.
        Thread reader = new Thread(this::readChat, "second-person-chat-" + phone);
        reader.setDaemon(true);
        reader.start();
        writeChat(1001, ProtoBase.BindUserReq.newBuilder().setSid(sid).setDevice("second").build());
    }

    /** POSTs the form (a=1&b=2) to the stand-in API with this person's session; the answer's envelope. */
    public JsonObject post(String path, String form) {
        FormBody.Builder body = new FormBody.Builder();
        for (String pair : form.isEmpty() ? new String[0] : form.split("&")) {
            // Splits at the first "=" only, so "a=b=c" gives field a the value "b=c" and a bare
            // "a" gives an empty value.
            String[] parts = pair.split("=", 2);
            body.add(parts[0], parts.length > 1 ? parts[1] : "");
        }
        // Once logged in, the session is appended to every form after the caller's own fields.
        if (sid != null) {
            body.add("sid", sid).add("uid", String.valueOf(uid));
        }
        String url = "http://127.0.0.1:" + servers.apiPort() + path;
        try (Response response = http.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            String text = response.body().string();
            record("HTTP " + path + " -> " + text);
            // The body must be a JSON object; the raw text is recorded first either way.
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sends a command on the command socket and waits up to 5 s for its reply frame. */
    public JsonObject command(int commandId, String bodyJson) {
        int packetId;
        CountDownLatch latch = new CountDownLatch(1);
        synchronized (this) {
            packetId = nextPacketId++;
        }
        // The latch is registered before sending, so a reply that arrives at once still finds it.
        waiting.put(packetId, latch);
        JsonObject header = new JsonObject();
        header.addProperty("command_id", commandId);
        header.addProperty("packet_id", packetId);
        JsonObject frame = new JsonObject();
        frame.add("header", header);
        // The body goes as a JSON string inside the frame, not as a nested object.
        frame.addProperty("body", bodyJson);
        commands.send(frame.toString());
        try {
            // The await result is ignored: after 5 s without a reply, the remove below returns
            // null to the caller.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removed first so a reply arriving after the timeout is only recorded, not stored.
        waiting.remove(packetId);
        return replies.remove(packetId);
    }

    /** Sends a text message (type 1) to the group on the chat socket. */
    public void groupChat(long gid, String text) {
        writeChat(1204, ProtoGroup.SendGroupMsgReq.newBuilder().setGid((int) gid).setContent(text).setType(1).build());
    }

    /** Sends a private text message (type 1) to the user on the chat socket. */
    public void chat(long toUid, String text) {
        // Phone plus the nanosecond clock gives each sent message its own id.
        writeChat(1101, ProtoChat.SendMsgReq.newBuilder().setToUid(toUid)
                .setMsgId(phone + "-" + System.nanoTime()).setContent(text).setType(1).build());
    }

    private void onFrame(String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        JsonObject header = frame.getAsJsonObject("header");
        int commandId = header.get("command_id").getAsInt();
        int packetId = header.get("packet_id").getAsInt();
        // Frames with command id 1020 are dropped before they are recorded or matched.
        if (commandId == 1020) {
            return;
        }
        record("< " + commandId + " err " + header.get("err_code") + " " + (frame.has("body") ? frame.get("body").getAsString() : ""));
        CountDownLatch latch = waiting.get(packetId);
        // Packet id 0 or a packet nobody waits for is only recorded.
        if (packetId > 0 && latch != null) {
            replies.put(packetId, frame);
            latch.countDown();
        }
    }

    /**
     * Synchronized because both the caller and the chat reader (answering alerts) write here;
     * frames must not interleave on the stream.
     */
    private synchronized void writeChat(int commandId, Message body) {
        byte[] payload = ProtoBase.Request.newBuilder().setCommandId(commandId).setPacketId(nextPacketId++)
                .setUid((int) uid).setBody(Any.pack(body)).build().toByteArray();
        try {
            OutputStream out = chat.getOutputStream();
            // Each frame is a 4-byte little-endian length then the payload; a 37-byte payload is
            // preceded by 25 00 00 00.
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.length).array());
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void readChat() {
        try {
            DataInputStream in = new DataInputStream(chat.getInputStream());
            byte[] lengthBytes = new byte[4];
            while (true) {
                in.readFully(lengthBytes);
                byte[] payload = new byte[ByteBuffer.wrap(lengthBytes).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                in.readFully(payload);
                // The common header is parsed first only to learn the command id, which decides
                // the full message type.
                int commandId = ProtoBase.UnPackCommon.parseFrom(payload).getCommandId();
                // Ids above 1000 are parsed as responses; lower ids are pushes.
                if (commandId > 1000) {
                    ProtoBase.Response response = ProtoBase.Response.parseFrom(payload);
                    if (commandId == 1203 && response.getErrCode() == 0) {
                        // the new messages of a group, as the app reads them after an alert
                        for (ProtoGroup.GroupMsg message : response.getBody().unpack(ProtoGroup.SyncGroupMsgRsp.class).getMsgListList()) {
                            // Keeps the highest mid seen per group, so the next sync asks only for
                            // messages after it.
                            groupMids.merge(message.getGid(), message.getMid(), Math::max);
                            // The person's own messages are not recorded.
                            if (message.getFromUid() != uid) {
                                record("chat < group " + message.getGid() + " message from " + message.getFromUid() + ": " + message.getContent() + payload(message.getExtra()));
                            }
                        }
                    } else if (response.getErrCode() != 0 || commandId != 1002) {
                        record("chat < " + commandId + " err " + response.getErrCode() + " " + response.getErrMsg());
                    }
                } else if (commandId == 102) {
                    ProtoChat.ChatPuMsg message = ProtoBase.PushData.parseFrom(payload).getBody().unpack(ProtoChat.ChatPuMsg.class);
                    record("chat < message from " + message.getFromUid() + ": " + message.getContent() + payload(message.getExtra()));
                } else if (commandId == 201) {
                    // a group has new messages: fetch those after the last one seen
                    for (ProtoGroup.GroupAlert alert : ProtoBase.PushData.parseFrom(payload).getBody().unpack(ProtoGroup.MsgAlertPush.class).getAlertListList()) {
                        // The sync reply comes back through this same loop as a 1203 response; a
                        // group never seen is synced from mid 0.
                        writeChat(1203, ProtoGroup.SyncGroupMsgReq.newBuilder().setGid((int) alert.getGid())
                                .setMid(groupMids.getOrDefault(alert.getGid(), 0L)).build());
                    }
                } else {
                    record("chat < push " + commandId);
                }
            }
        } catch (IOException e) {
            // the connection closed
        }
    }

    /** A message's payload (a room card's room, a photo's size, ...) as text, "" for none. */
    private static String payload(Any extra) {
        // Keeps the part of the type URL after the last "/" and then after the last "."; an empty
        // Any gives "", which finds no type.
        String type = extra.getTypeUrl().substring(extra.getTypeUrl().lastIndexOf('/') + 1);
        // Only message types declared in ProtoChat's file are found; any other payload type gives
        // "".
        Descriptors.Descriptor descriptor = ProtoChat.getDescriptor().findMessageTypeByName(type.substring(type.lastIndexOf('.') + 1));
        try {
            return descriptor == null ? "" : " [" + descriptor.getName() + " "
                    + TextFormat.shortDebugString(DynamicMessage.parseFrom(descriptor, extra.getValue())) + "]";
        } catch (IOException e) {
            // The bytes did not parse as the named type.
            return " [unreadable " + type + "]";
        }
    }

    private void record(String line) {
        synchronized (received) {
            received.add(line);
        }
    }
}
