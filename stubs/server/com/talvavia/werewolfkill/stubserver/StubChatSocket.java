/*
 * Stand-in for the game's chat socket server (not the game's own server code): plain TCP, each
 * packet a 4-byte little-endian length and a protobuf ProtoBase.Request (in) or ProtoBase.Response /
 * ProtoBase.PushData (out), as the app's src/main/proto defines them. Private messages are relayed
 * between the connections of the two uids through the in-memory StubState, group messages kept in
 * StubGroups.
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.talvavia.libsocket.proto.ProtoBase;
import com.talvavia.libsocket.proto.ProtoChat;
import com.talvavia.libsocket.proto.ProtoGroup;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests (command ids as the app's TcpPacketConfig): 1001 bind (accepts Request.uid with the token
 * the HTTP login issued to it), 1002 heartbeat, 1101 send, 1102 confirm, 1103 sync recent; group
 * requests 1201-1207 act on the groups of StubGroups. Every reply carries the request's command_id
 * and packet_id. Pushes: 102 a new message, 103 the unconfirmed messages at bind, 201 a group
 * message alert to the group's other members.
 */
public class StubChatSocket {

    static final int CMD_BIND_USER = 1001;
    static final int CMD_HEARTBEAT = 1002;
    static final int CMD_SEND_MSG = 1101;
    static final int CMD_CONFIRM_MSG = 1102;
    static final int CMD_SYNC_RECENT_MSG = 1103;
    static final int CMD_SYNC_GROUP_BASE_INFO = 1201;
    static final int CMD_GET_GROUP_INFO = 1202;
    static final int CMD_SYNC_GROUP_MSG = 1203;
    static final int CMD_SEND_GROUP_MSG = 1204;
    static final int CMD_CLEAR_GROUP_CHAT_RECORD = 1205;
    static final int CMD_SET_USER_GROUP = 1206;
    static final int CMD_GET_GROUP_ONLINE = 1207;
    static final int PUSH_CHAT_MSG = 102;
    static final int PUSH_LAST_MSG = 103;
    static final int PUSH_GROUP_ALERT = 201;

    private static final int E_NOT_BOUND = 401;
    private static final int E_NOT_FOUND = 404;

    private final StubState state;
    private final ServerSocket serverSocket;
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();

    StubChatSocket(StubState state) throws IOException {
        this.state = state;
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName(StubServers.LOOPBACK));
        Thread acceptor = new Thread(this::accept, "stub-chat-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }


    void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Connection connection : connections) {
            connection.close();
        }
        connections.clear();
    }

    /** Whether uid has a bound connection. */
    private boolean isOnline(long uid) {
        for (Connection connection : connections) {
            if (connection.uid == uid) {
                return true;
            }
        }
        return false;
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Connection connection = new Connection(socket);
                connections.add(connection);
                Thread reader = new Thread(connection::read, "stub-chat-" + socket.getPort());
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private class Connection {
        final Socket socket;
        volatile long uid;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] lengthBytes = new byte[4];
                while (true) {
                    in.readFully(lengthBytes);
                    int length = ByteBuffer.wrap(lengthBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    handle(ProtoBase.Request.parseFrom(payload));
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void write(Message message) {
            byte[] payload = message.toByteArray();
            byte[] length = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.length).array();
            synchronized (this) {
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(length);
                    out.write(payload);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void reply(ProtoBase.Request request, int errCode, String errMsg, Message body) {
            ProtoBase.Response.Builder response = ProtoBase.Response.newBuilder()
                    .setCommandId(request.getCommandId())
                    .setPacketId(request.getPacketId())
                    .setErrCode(errCode)
                    .setErrMsg(errMsg);
            if (body != null) {
                response.setBody(Any.pack(body));
            }
            write(response.build());
        }

        void push(int commandId, Message body) {
            write(ProtoBase.PushData.newBuilder().setCommandId(commandId).setBody(Any.pack(body)).build());
        }

        private void handle(ProtoBase.Request request) throws InvalidProtocolBufferException {
            Any body = request.getBody();
            if (request.getCommandId() == CMD_BIND_USER) {
                ProtoBase.BindUserReq bind = body.is(ProtoBase.BindUserReq.class)
                        ? body.unpack(ProtoBase.BindUserReq.class) : ProtoBase.BindUserReq.getDefaultInstance();
                Map<Long, List<StubState.ChatMessage>> unconfirmed;
                synchronized (state) {
                    StubState.User user = state.userOfSession(bind.getSid());
                    if (user == null || user.uid != request.getUid()) {
                        uid = 0;
                        reply(request, E_NOT_BOUND, "登录失效，请重新登录", null);
                        return;
                    }
                    uid = user.uid;
                    unconfirmed = state.unconfirmedBySender(uid);
                }
                reply(request, 0, "", null);
                if (!unconfirmed.isEmpty()) {
                    ProtoChat.ChatPuLastMsg.Builder last = ProtoChat.ChatPuLastMsg.newBuilder();
                    for (Map.Entry<Long, List<StubState.ChatMessage>> entry : unconfirmed.entrySet()) {
                        List<StubState.ChatMessage> list = entry.getValue();
                        last.addMsg(ProtoChat.UidLastMsg.newBuilder()
                                .setUid(entry.getKey().intValue())
                                .setUnreadCount(list.size())
                                .setLastMsg(chatPuMsg(list.get(list.size() - 1))));
                    }
                    push(PUSH_LAST_MSG, last.build());
                }
                return;
            }
            if (uid <= 0 || uid != request.getUid()) {
                reply(request, E_NOT_BOUND, "未登录", null);
                return;
            }
            switch (request.getCommandId()) {
                case CMD_HEARTBEAT:
                    reply(request, 0, "", null);
                    return;
                case CMD_SEND_MSG: {
                    ProtoChat.SendMsgReq send = body.unpack(ProtoChat.SendMsgReq.class);
                    StubState.ChatMessage message;
                    ProtoChat.ChatPuMsg pushMsg;
                    synchronized (state) {
                        StubState.User to = state.user(send.getToUid());
                        if (to == null || to.uid == uid) {
                            reply(request, E_NOT_FOUND, "用户不存在", null);
                            return;
                        }
                        if (to.blacklist.contains(uid)) {
                            reply(request, 403, "对方已将你拉黑", null);
                            return;
                        }
                        message = state.addMessage(uid, to.uid, send.getMsgId(), send.getContent(), send.getType(),
                                send.hasExtra() ? send.getExtra() : null);
                        pushMsg = chatPuMsg(message);
                    }
                    reply(request, 0, "", ProtoChat.SendReturnMsg.newBuilder()
                            .setMid(message.mid).setTime(message.time).build());
                    for (Connection connection : connections) {
                        if (connection.uid == message.to) {
                            connection.push(PUSH_CHAT_MSG, pushMsg);
                        }
                    }
                    return;
                }
                case CMD_CONFIRM_MSG: {
                    ProtoChat.ConfirmMsgReq confirm = body.unpack(ProtoChat.ConfirmMsgReq.class);
                    state.confirm(uid, confirm.getUid());
                    reply(request, 0, "", null);
                    return;
                }
                case CMD_SYNC_RECENT_MSG: {
                    ProtoChat.SyncRecentMsgReq sync = body.unpack(ProtoChat.SyncRecentMsgReq.class);
                    ProtoChat.MultiSendMsg.Builder multi = ProtoChat.MultiSendMsg.newBuilder();
                    synchronized (state) {
                        for (StubState.ChatMessage message : state.unconfirmed(uid, sync.getUid())) {
                            multi.addList(chatPuMsg(message));
                        }
                    }
                    reply(request, 0, "", multi.build());
                    return;
                }
                default:
                    if (request.getCommandId() > 1200 && request.getCommandId() < 1300) {
                        handleGroup(request, body);
                    } else {
                        reply(request, 0, "", null);
                    }
            }
        }

        /**
         * Group requests (1201-1207) on the groups of StubGroups; a group the user is not in
         * answers 404.
         */
        private void handleGroup(ProtoBase.Request request, Any body) throws InvalidProtocolBufferException {
            List<Long> alerted = new ArrayList<>();
            long alertGid = 0;
            synchronized (state) {
                StubGroups groups = state.part(StubGroups.class, StubGroups::new);
                StubGroups.Group group;
                switch (request.getCommandId()) {
                    case CMD_SYNC_GROUP_BASE_INFO: {
                        ProtoGroup.SyncGroupBaseInfoReq sync = body.unpack(ProtoGroup.SyncGroupBaseInfoReq.class);
                        ProtoGroup.SyncGroupBaseInfoRsp.Builder rsp = ProtoGroup.SyncGroupBaseInfoRsp.newBuilder();
                        for (StubGroups.Group each : groups.groupsOf(uid)) {
                            if (sync.getAll() || sync.getGidListList().contains((int) each.gid)) {
                                int online = 0;
                                for (long member : each.members) {
                                    online += isOnline(member) ? 1 : 0;
                                }
                                rsp.addInfoList(ProtoGroup.SyncGroupBaseInfoRsp.BaseInfo.newBuilder()
                                        .setGid(each.gid).setName(each.name).setType(each.type).setAvatar(each.avatar)
                                        .setOwner(each.owner).setOnlineCount(online).setMemberNum(each.members.size()));
                            }
                        }
                        reply(request, 0, "", rsp.build());
                        return;
                    }
                    case CMD_GET_GROUP_INFO: {
                        group = groups.groupOf(body.unpack(ProtoGroup.GetGroupInfoReq.class).getGid(), uid);
                        if (group == null) {
                            break;
                        }
                        ProtoGroup.GetGroupInfoRsp.Info.Builder info = ProtoGroup.GetGroupInfoRsp.Info.newBuilder()
                                .setGid(group.gid).setName(group.name).setAvatar(group.avatar).setOwner(group.owner)
                                .setType(group.type).setCreateTime(group.createTime).setNotice(group.notice);
                        for (long member : group.members) {
                            info.addMembers(ProtoGroup.GetGroupInfoRsp.Member.newBuilder().setUid(member));
                        }
                        reply(request, 0, "", ProtoGroup.GetGroupInfoRsp.newBuilder().setInfo(info)
                                .setUserInfo(ProtoGroup.GetGroupInfoRsp.UserInfo.newBuilder()
                                        .setUserSwitches(groups.switchesOf(group, uid))).build());
                        return;
                    }
                    case CMD_SYNC_GROUP_MSG: {
                        ProtoGroup.SyncGroupMsgReq sync = body.unpack(ProtoGroup.SyncGroupMsgReq.class);
                        group = groups.groupOf(sync.getGid(), uid);
                        if (group == null) {
                            break;
                        }
                        reply(request, 0, "", ProtoGroup.SyncGroupMsgRsp.newBuilder()
                                .addAllMsgList(groups.page(group, uid, sync.getMid(), sync.getSayHello())).build());
                        return;
                    }
                    case CMD_SEND_GROUP_MSG: {
                        ProtoGroup.SendGroupMsgReq send = body.unpack(ProtoGroup.SendGroupMsgReq.class);
                        group = groups.groupOf(send.getGid(), uid);
                        if (group == null) {
                            break;
                        }
                        ProtoGroup.GroupMsg message = groups.send(group, state.user(uid), send);
                        alerted.addAll(group.members);
                        alerted.remove(uid);
                        alertGid = group.gid;
                        reply(request, 0, "", ProtoGroup.SendGroupMsgRsp.newBuilder()
                                .setMid(message.getMid()).setSendTimestamp(message.getSendTimestamp()).build());
                        break;
                    }
                    case CMD_CLEAR_GROUP_CHAT_RECORD:
                        group = groups.groupOf(body.unpack(ProtoGroup.ClearGroupChatRecordReq.class).getGid(), uid);
                        if (group != null) {
                            groups.clear(group, uid);
                            reply(request, 0, "", ProtoGroup.ClearGroupChatRecordRsp.getDefaultInstance());
                            return;
                        }
                        break;
                    case CMD_SET_USER_GROUP: {
                        ProtoGroup.UserGroupSetReq set = body.unpack(ProtoGroup.UserGroupSetReq.class);
                        group = groups.groupOf(set.getGid(), uid);
                        if (group != null) {
                            groups.setSwitch(group, uid, set.getType(), set.getValue());
                            reply(request, 0, "", ProtoGroup.UserGroupSetRsp.getDefaultInstance());
                            return;
                        }
                        break;
                    }
                    case CMD_GET_GROUP_ONLINE: {
                        group = groups.groupOf(body.unpack(ProtoGroup.GetGroupOnlineReq.class).getGid(), uid);
                        if (group == null) {
                            break;
                        }
                        ProtoGroup.GetGroupOnlineRsp.Builder rsp = ProtoGroup.GetGroupOnlineRsp.newBuilder();
                        for (long member : group.members) {
                            if (isOnline(member)) {
                                StubState.User user = state.user(member);
                                StubState.Room room = state.room(user.rid);
                                rsp.addOnlineList(ProtoGroup.GroupOnlineInfo.newBuilder().setUid(member)
                                        .setRid(user.rid).setGameType(room == null ? 0 : room.type));
                            }
                        }
                        reply(request, 0, "", rsp.build());
                        return;
                    }
                    default:
                        break;
                }
            }
            if (alertGid == 0) {
                reply(request, E_NOT_FOUND, "群不存在", null);
                return;
            }
            ProtoGroup.MsgAlertPush alert = ProtoGroup.MsgAlertPush.newBuilder()
                    .addAlertList(ProtoGroup.GroupAlert.newBuilder().setGid(alertGid)).build();
            for (Connection connection : connections) {
                if (alerted.contains(connection.uid)) {
                    connection.push(PUSH_GROUP_ALERT, alert);
                }
            }
        }

        private ProtoChat.ChatPuMsg chatPuMsg(StubState.ChatMessage message) {
            StubState.User from = state.user(message.from);
            ProtoChat.ChatPuMsg.Builder builder = ProtoChat.ChatPuMsg.newBuilder()
                    .setMid(message.mid)
                    .setContent(message.content)
                    .setType(message.type)
                    .setToUid(message.to)
                    .setFromUid(message.from)
                    .setTime(message.time)
                    .setMinVersion(from == null ? "" : from.nickname);
            if (message.extra != null) {
                builder.setExtra(message.extra);
            }
            return builder.build();
        }
    }
}
