package com.talvavia.werewolfkill.socket.tcp.sender;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.libsocket.proto.ProtoChat;
import com.talvavia.libsocket.proto.ProtoGroup;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.socket.tcp.TcpPacketConfig;

import java.util.List;

/**
 * Private and group chat requests on the chat socket. Each reply arrives in the callback with the
 * message type named by its type argument.
 */
public class ChatSender {

    //私聊-------------------------------------------------------------------------------------------

    /**
     * ext is the type's payload (PhotoMsg, AudioMsg, GiftMsg, RoomMsg, StickerMsg), null for text.
     */
    public static void sendMsg(long toUid, String msgId, String text, int type, GeneratedMessageV3 ext,
                               RspCallback<ProtoChat.SendReturnMsg> callback) {
        ProtoChat.SendMsgReq.Builder builder = ProtoChat.SendMsgReq.newBuilder()
                .setToUid(toUid)
                .setMsgId(msgId)
                .setContent(text)
                .setType(type);
        if (ext != null) {
            builder.setExtra(Any.pack(ext));
        }
        TcpConnect.sendCommand(TcpPacketConfig.CMD_SEND_MSG, builder.build(), callback);
    }

    /**
     * Tells the server the messages from uid have arrived.
     */
    public static void confirmMsg(int uid, RspCallback<Any> callback) {
        ProtoChat.ConfirmMsgReq body = ProtoChat.ConfirmMsgReq.newBuilder().setUid(uid).build();
        TcpConnect.sendCommand(TcpPacketConfig.CMD_CONFIRM_MSG, body, callback);
    }

    /**
     * Fetches the messages from uid not yet confirmed.
     */
    public static void syncRecentMsg(int uid, RspCallback<ProtoChat.MultiSendMsg> callback) {
        ProtoChat.SyncRecentMsgReq body = ProtoChat.SyncRecentMsgReq.newBuilder().setUid(uid).build();
        TcpConnect.sendCommand(TcpPacketConfig.CMD_SYNC_RECENT_MSG, body, callback);
    }

    //群聊-------------------------------------------------------------------------------------------

    /**
     * all true asks for every group of the user, false for the groups in groupIds only.
     */
    public static void syncGroupBaseInfo(List<? extends Number> groupIds, boolean all,
                                         RspCallback<ProtoGroup.SyncGroupBaseInfoRsp> callback) {
        ProtoGroup.SyncGroupBaseInfoReq.Builder builder = ProtoGroup.SyncGroupBaseInfoReq.newBuilder().setAll(all);
        for (Number groupId : groupIds) {
            builder.addGidList(groupId.intValue());
        }
        TcpConnect.sendCommand(TcpPacketConfig.CMD_SYNC_GROUP_BASE_INFO, builder.build(), callback);
    }

    public static void getGroupInfo(long groupId, RspCallback<ProtoGroup.GetGroupInfoRsp> callback) {
        ProtoGroup.GetGroupInfoReq body = ProtoGroup.GetGroupInfoReq.newBuilder().setGid(groupId).build();
        TcpConnect.sendCommand(TcpPacketConfig.CMD_GET_GROUP_INFO, body, callback);
    }

    /**
     * The online members of the group and the rooms they are in.
     */
    public static void getGroupOnline(long groupId, RspCallback<ProtoGroup.GetGroupOnlineRsp> callback) {
        ProtoGroup.GetGroupOnlineReq body = ProtoGroup.GetGroupOnlineReq.newBuilder().setGid(groupId).build();
        TcpConnect.sendCommand(TcpPacketConfig.CMD_GET_GROUP_ONLINE, body, callback);
    }

    /**
     * Messages of the group after mid (0: the latest ones).
     */
    public static void syncGroupMsg(int groupId, long mid, boolean isSayHello,
                                    RspCallback<ProtoGroup.SyncGroupMsgRsp> callback) {
        ProtoGroup.SyncGroupMsgReq body = ProtoGroup.SyncGroupMsgReq.newBuilder()
                .setGid(groupId)
                .setMid(mid)
                .setSayHello(isSayHello)
                .build();
        TcpConnect.sendCommand(TcpPacketConfig.CMD_SYNC_GROUP_MSG, body, callback);
    }

    /**
     * atList names the mentioned users, null for none.
     */
    public static void sendGroupMsg(int groupId, String text, int type, GeneratedMessageV3 ext,
                                    List<ProtoGroup.MCAtInfo> atList,
                                    RspCallback<ProtoGroup.SendGroupMsgRsp> callback) {
        ProtoGroup.SendGroupMsgReq.Builder builder = ProtoGroup.SendGroupMsgReq.newBuilder()
                .setGid(groupId)
                .setContent(text)
                .setType(type);
        if (ext != null) {
            builder.setExtra(Any.pack(ext));
        }
        if (atList != null) {
            builder.setControl(ProtoGroup.Control.newBuilder().addAllAtList(atList));
        }
        TcpConnect.sendCommand(TcpPacketConfig.CMD_SEND_GROUP_MSG, builder.build(), callback);
    }

    public static void clearGroupChatRecord(long groupId, RspCallback<ProtoGroup.ClearGroupChatRecordRsp> callback) {
        ProtoGroup.ClearGroupChatRecordReq body = ProtoGroup.ClearGroupChatRecordReq.newBuilder().setGid(groupId).build();
        TcpConnect.sendCommand(TcpPacketConfig.CMD_CLEAR_GROUP_CHAT_RECORD, body, callback);
    }

    /**
     * type 1 is the message notice switch; value 1 turns it on, 0 off.
     */
    public static void setUserGroup(long groupId, int type, int value, RspCallback<ProtoGroup.UserGroupSetRsp> callback) {
        ProtoGroup.UserGroupSetReq body = ProtoGroup.UserGroupSetReq.newBuilder()
                .setGid(groupId)
                .setType(type)
                .setValue(value)
                .build();
        TcpConnect.sendCommand(TcpPacketConfig.CMD_SET_USER_GROUP, body, callback);
    }
}
