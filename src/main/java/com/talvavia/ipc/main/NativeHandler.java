/*
 * Carries out native actions sent from the Cocos side: chat messages, gift sending, a web page
 * share, a group list fetch, offline handling and syncing of balances after gift use.
 * dispatchAction matches the action string and calls one static handler. Handlers that need a
 * reply wrap the result in a map with "callBack" naming the action and "params" holding a JSON
 * string. They pass it to BombCatRoomManager.sendMsg2Cocos. JSON parse failures in the handlers
 * are printed and otherwise ignored.
 */
package com.talvavia.ipc.main;

import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.GroupMsg;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.libsocket.model.TcpResponse;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.libsocket.proto.ProtoGroup;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_9021_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender;
import com.talvavia.werewolfkill.view.chat.data.GroupChatManager;
import com.talvavia.werewolfkill.view.chat.data.GroupMsgEntityUtil;
import com.talvavia.werewolfkill.view.chat.data.SingleChatDataSource;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;
import com.talvavia.werewolfkill.view.settings.SettingsActivity;
import com.talvavia.werewolfkill.wxapi.WX_SNS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import callback.util.DataCallbackHelper;
import org.cocos2dx.javascript.BombCatRoomManager;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeHandler {
    /**
     * 分发消息
     */
    public static void dispatchAction(String action, JSONObject jsonObject) {
        // An unknown action matches no branch and is ignored without any reply.
        if ("sendSingleMsg".equals(action)) {
            handleSendSingleMsg(jsonObject);
        } else if ("sendGroupMsg".equals(action)) {
            handleSendGroupMsg(jsonObject);
        } else if ("sendGift".equals(action)) {
            handleSendGift(jsonObject);
        } else if ("shareWx".equals(action)) {
            handleShareWx(jsonObject);
        } else if ("getShareGroup".equals(action)) {
            fetchShareGroup();
        } else if ("offLine".equals(action)) {
            handleOffLine(jsonObject);
        } else if ("giftConsume".equals(action)) {
            handleGiftConsume(jsonObject);
        }
    }

    /**
     * 处理礼物消耗同步
     */
    public static void handleGiftConsume(JSONObject jsonObject) {
        try {
            // If params was sent as a nested object, optString returns its JSON text, so both the
            // object and string forms parse on the next line.
            String params = jsonObject.optString("params");
            if (!TextUtils.isEmpty(params)) {
                JSONObject object = new JSONObject(params);
                String userJson = object.optString("user_info");
                UserInfo userInfo = null;
                if (!TextUtils.isEmpty(userJson)) {
                    userInfo = GsonUtil.fromJson(userJson, UserInfo.class);
                }
                // Only coin, bean and prop_card are copied onto the cached user, and only when
                // both the cached and incoming user exist. The other fields are kept.
                if (UserInfoProvider.getInstance().getUserInfo() != null && userInfo != null) {
                    UserInfoProvider.getInstance().getUserInfo().coin = userInfo.coin;
                    UserInfoProvider.getInstance().getUserInfo().bean = userInfo.bean;
                    UserInfoProvider.getInstance().getUserInfo().prop_card = userInfo.prop_card;
                    UserInfoProvider.getInstance().save();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void handleOffLine(JSONObject jsonObject) {
        String action = jsonObject.optString("action");
        // Any action other than "confirm" or "revoke", including a missing one, does nothing.
        if ("confirm".equals(action)) {
            SocketInstance.getInstance().reconnect();
            TcpConnect.connect();
        } else if ("revoke".equals(action)) {
            SettingsActivity.exitRoomsAndLogout();
        }
    }

    /**
     * 发起礼物赠送请求
     */
    public static void handleSendGift(JSONObject jsonObject) {
        try {
            // params must be JSON text that Gson can map onto CommandOut; a missing key throws and
            // no request is sent.
            String params = jsonObject.getString("params");
            CommandOut out = GsonUtil.fromJson(params, CommandOut.class);
            SocketInstance.getInstance().sendRequest(out, null, new CmdListener<CMD_9021_SendGift>() {
                @Override
                public boolean onCommand(CommandIn commandIn, CMD_9021_SendGift commandBody, CmdInError commandError) {
                    Map<String, String> map = new HashMap<>();
                    map.put("body", GsonUtil.toJson(commandBody));
                    if (commandError != null) {
                        // The "error" key is present only when the server returned an error, so
                        // the receiver can test for it.
                        map.put("error", GsonUtil.toJson(commandError));
                    }
                    Map<String, String> ipcMap = new HashMap<>();
                    ipcMap.put("callBack", "sendGift");
                    // The inner map is serialized first, so params is a JSON string nested inside
                    // the outer JSON, e.g. {"callBack":"sendGift","params":"{\"body\":...}"}.
                    ipcMap.put("params", GsonUtil.toJson(map));
                    BombCatRoomManager.getInstance().sendMsg2Cocos(GsonUtil.toJson(ipcMap), true);
                    return false;
                }

                @Override
                public void onDone() {
                    CmdListenerRegistry.register(this);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void handleSendGroupMsg(JSONObject jsonObject) {
        try {
            String msgJson = jsonObject.getString("msgJson");
            // The sender details arrive as a JSON string under msgJson, not as a nested object; a
            // missing key throws before anything is sent.
            SendInfo sendInfo = GsonUtil.fromJson(msgJson, SendInfo.class);

            // The same ext message is used both to build the entity and in sendMsg, so the two
            // stay in agreement.
            GeneratedMessageV3 sendExtBuilder = GroupMsgEntityUtil.buildSendExt(sendInfo);
            GroupMsg entity = GroupMsgEntityUtil.buildGroupMsg(sendInfo, sendExtBuilder);
            entity.setSubType(IChatMsg.STATUS_SUCCESS);
            GroupChatManager.INSTANCE.sendMsg(entity, sendExtBuilder, new DataCallback<GroupMsg>() {
                @Override
                public void onSuccess(GroupMsg data) {
                    ToastUtil.showById(R.string.native_room_closed);
                }

                @Override
                public void onError(Throwable cause, int code, String msg) {
                    // The error goes to the shared helper first, then a fixed failure toast is
                    // shown.
                    DataCallbackHelper.handleError(this, cause, code, msg);
                    ToastUtil.showById(R.string.native_room_join_failed);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void handleSendSingleMsg(JSONObject jsonObject) {
        try {
            String msgJson = jsonObject.getString("msgJson");
            SendInfo sendInfo = GsonUtil.fromJson(msgJson, SendInfo.class);
            SingleChatDataSource dataSource = new SingleChatDataSource();
            dataSource.sendMsg(sendInfo, new DataCallback<SingleMsg>() {
                @Override
                public void onSuccess(SingleMsg data) {
                    ToastUtil.showById(R.string.native_room_closed);
                }

                @Override
                public void onError(Throwable e, int code, String msg) {
                    DataCallbackHelper.handleError(this, e, code, msg);
                    // The server's message is shown when it is non-empty; otherwise the resource
                    // string is used.
                    ToastUtil.show2(TextUtils.isEmpty(msg) ? ResUtil.getString(R.string.native_room_join_failed) : msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void handleShareWx(JSONObject jsonObject) {
        try {
            // All four fields are required; if any one is missing, the share is skipped.
            String thumbUrl = jsonObject.getString("thumbUrl");
            String title = jsonObject.getString("title");
            String webUrl = jsonObject.getString("webUrl");
            String desc = jsonObject.getString("desc");
            WX_SNS.getInstance().shareWebpage(thumbUrl, title, webUrl, desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void fetchShareGroup() {
        ChatSender.syncGroupBaseInfo(new ArrayList<>(), true, new RspCallback<ProtoGroup.SyncGroupBaseInfoRsp>() {
            @Override
            public void onFailure(TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp> response) {
                // On failure an empty map is still sent, so Cocos always gets a getShareGroup
                // reply, with params "{}".
                Map<String, String> map = new HashMap<>();
                Map<String, String> ipcMap = new HashMap<>();
                ipcMap.put("callBack", "getShareGroup");
                ipcMap.put("params", GsonUtil.toJson(map));
                BombCatRoomManager.getInstance().sendMsg2Cocos(GsonUtil.toJson(ipcMap), true);
            }

            @Override
            public void onSuccess(TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp> response) {
                ProtoGroup.SyncGroupBaseInfoRsp builder = response.getData();
                Map<String, String> map = new HashMap<>();
                // With null data the "rsp" key is left out, and the reply looks the same as the
                // failure case.
                if (builder != null) {
                    map.put("rsp", GsonUtil.toJson(builder));
                }
                Map<String, String> ipcMap = new HashMap<>();
                ipcMap.put("callBack", "getShareGroup");
                ipcMap.put("params", GsonUtil.toJson(map));
                BombCatRoomManager.getInstance().sendMsg2Cocos(GsonUtil.toJson(ipcMap), true);
            }
        });
    }
}
