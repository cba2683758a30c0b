/*
 * Routes server push packets by command id. Each known id unpacks the packed body into its
 * protobuf message and hands it to the group or single chat manager. Id 100 closes the connection,
 * and any other id is only logged.
 */
package com.talvavia.werewolfkill.socket.tcp;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.talvavia.libsocket.TcpPushInterface;
import com.talvavia.libsocket.proto.ProtoBase;
import com.talvavia.libsocket.proto.ProtoChat;
import com.talvavia.libsocket.proto.ProtoGroup;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.view.chat.data.GroupChatManager;
import com.talvavia.werewolfkill.view.chat.data.SingleChatManager;

public class TcpPushImpl implements TcpPushInterface {

    @Override
    public void onPush(ProtoBase.PushData pushData) {
        switch (pushData.getCommandId()) {
            case 202:
                try {
                    // unpack throws InvalidProtocolBufferException when the body holds another
                    // message type; the push is then printed and dropped, as in each case below.
                    ProtoGroup.OnLineStateChangePush push = pushData.getBody().unpack(ProtoGroup.OnLineStateChangePush.class);
                    if (push != null) {
                        GroupChatManager.dispatchOnLineStateChange(push);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 201:
                try {
                    ProtoGroup.MsgAlertPush push = pushData.getBody().unpack(ProtoGroup.MsgAlertPush.class);
                    if (push != null) {
                        GroupChatManager.handleMsgAlert(push);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 103:
                try {
                    // Offline message sync; the result is also logged at debug level.
                    ProtoChat.ChatPuLastMsg push = pushData.getBody().unpack(ProtoChat.ChatPuLastMsg.class);
                    if (push != null) {
                        SingleChatManager.syncOfflineMsgs(push);
                    }
                    LogUtil.d("ChatPuLastMsg: {}", push);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 102:
                try {
                    ProtoChat.ChatPuMsg push = pushData.getBody().unpack(ProtoChat.ChatPuMsg.class);
                    if (push != null) {
                        SingleChatManager.receiveChatPush(push);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 100:
                // Server-requested close: disconnect stops the socket, heartbeat and bind retries,
                // and clears the connecting flag so a later connect can run.
                LogUtil.d("tcp disconnected cause received cmd id: {}", pushData.getCommandId());
                TcpConnect.disconnect();
                break;
            default:
                // Unhandled ids are logged and otherwise ignored.
                Log.e("TcpPush", "onPush: cmd = " + pushData.getCommandId() + " not handle msg");
                break;
        }
    }

}
