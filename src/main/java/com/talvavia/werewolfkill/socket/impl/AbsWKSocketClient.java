/*
 * Sends serialized commands and routes the commands it receives. sendCommand records a request
 * under its packet id when a listener is given, then hands the JSON to send. dispatchReceived
 * matches a reply by packet id and lets the global error handler and that request's listener
 * consume it. Otherwise it routes the command by command id range and by the body's CmdType
 * annotation to the voice, game, broadcast or convene buses, or to the cocos push bridge.
 */
package com.talvavia.werewolfkill.socket.impl;

import com.alibaba.fastjson.JSON;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.event.SocketFailEvent;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.bus.BroadCastEventBus;
import com.talvavia.werewolfkill.socket.bus.ConveneEventBus;
import com.talvavia.werewolfkill.socket.bus.GameEventBus;
import com.talvavia.werewolfkill.socket.bus.VoiceEventBus;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.IWKSocketClient;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.SocketRequest;
import com.talvavia.werewolfkill.socket.core.SocketStatus;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.view.gameroom.errhandler.CmdErrHandler;
import com.talvavia.werewolfkill.view.main.dialog.kickout.OffLineDialog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.commandout.socket.SocketPushCommandOut;
import org.greenrobot.eventbus.EventBus;

/*
 *  统一处理SOCKET的发送和接收，收到的命令先交给请求自带的listener，再按命令类型分发到各事件总线
 * */
public abstract class AbsWKSocketClient implements IWKSocketClient {
    protected SocketStatus status = SocketStatus.DISCONNECT;
    /**
     * Pending requests keyed by packet_id: sendCommand adds them, and dispatchReceived or
     * cancelRequests removes them while iterating.
     */
    protected ConcurrentHashMap<Integer, SocketRequest> requests = new ConcurrentHashMap<Integer, SocketRequest>();

    /**
     * Drops every pending request whose tag equals the given one. A later reply for a dropped
     * packet finds no listener and goes on to bus routing.
     */
    public void cancelRequests(String tag) {
        Iterator<Map.Entry<Integer, SocketRequest>> iterator = requests.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, SocketRequest> next = iterator.next();
            if (StringUtil.equalsStr(next.getValue().tag, tag)) {
                iterator.remove();
            }
        }
    }

    public boolean isConnecting() {
        return status == SocketStatus.CONNECTING;
    }

    public boolean isDisconnected() {
        return status == SocketStatus.DISCONNECT;
    }

    public void onSocketError(Throwable ex) {
        WSLogUtil.logThrowableTagged("onError", ex);
    }

    public void onSocketConnected(String url) {
        WSLogUtil.logError("onConnected:" + url);
    }

    public void onConnectionClosed() {
        WSLogUtil.logError("onClosed");
    }

    //先通过自己携带的handler处理，后续再做全局统一的
    public void dispatchReceived(CommandIn receiveCmd, AbsCmdInBody t, CmdInError error) {
        // Heartbeats (1020) are logged at warn level, and every other command at error level.
        if (receiveCmd.header.command_id == 1020) {
            WSLogUtil.logWarn("onReceive: 心跳包=" + GsonUtil.toJson(receiveCmd));
        } else {
            WSLogUtil.logError("onReceive:" + GsonUtil.toJson(receiveCmd));
        }

        // True when the global error handler took the error. The matching request is then still
        // removed, but neither its listener nor any bus sees the command.
        boolean handleError = CmdErrHandler.handleCmdError(error);

        // Only positive packet ids are matched against pending requests.
        if (receiveCmd.header.packet_id > 0) {
            Iterator<Map.Entry<Integer, SocketRequest>> iterator = requests.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, SocketRequest> next = iterator.next();
                if (next.getKey() == receiveCmd.header.packet_id) {
                    CmdListener listener = next.getValue().listener;
                    // Removed before the listener runs, so a reply reaches its listener at most
                    // once.
                    iterator.remove();
                    if (handleError) break;
                    if (listener == null) break;
                    // A listener that returns true consumes the command; false lets it go on to
                    // the buses as well.
                    if (listener.onCommand(receiveCmd, t, error)) return;
                    break;
                }
            }
        }

        if (handleError) return;

        // Command 2004 closes both the socket and the TCP connection, releases TRTC rooms and sets
        // the kicked-out flag. It then notifies either the cocos room manager or the event bus,
        // and is never routed further.
        if (receiveCmd.header.command_id == 2004) {
            WSLogUtil.logError("onRecv，接收到2004");
            SocketInstance.getInstance().disconnect();
            TcpConnect.disconnect();
            OffLineDialog.releaseTrtcRooms();
            OffLineDialog.kickedOut=true;
            if (BombCatRoomManager.getInstance().isLaunchCocos()) {
                BombCatRoomManager.getInstance().offLine();
            } else {
                EventBus.getDefault().post(SocketFailEvent.createDefault());
            }
            return;
        }

        // Heartbeats stop here, after any matching request has been cleared.
        if (receiveCmd.header.command_id == 1020) {
            return;
        }

        CmdType cmdType = null;
        if (t != null) {
            Class<?> tClass = t.getClass();
            cmdType = tClass.getAnnotation(CmdType.class);
        }

        // Command id ranges are checked before the annotation, so 3500, for example, goes to both
        // the voice and game buses whatever its body is annotated with.
        int command_id = receiveCmd.header.command_id;
        if (command_id >= 3000 && command_id < 5000 || command_id == 5101) {
            VoiceEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
            GameEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
        } else if (command_id > 7100 && command_id < 7300) {
            SocketPushCommandOut pushCommandOut = new SocketPushCommandOut();
            // The header is re-serialized with Gson and parsed by fastjson into a generic object
            // for the bridge.
            pushCommandOut.header = JSON.parse(GsonUtil.toJson(receiveCmd.header));
            try {
                pushCommandOut.body = JSON.parse(receiveCmd.body);
            } catch (Exception e) {
                pushCommandOut.body = receiveCmd.body;
            }
            pushCommandOut.handlerNative(command_id, t, error);
        } else if (command_id == 5009 || command_id == 5010) {
            ReceiveCmdEvent receiveCmdEvent = new ReceiveCmdEvent(receiveCmd, t, error);
            BroadCastEventBus.getInstance().post(receiveCmdEvent);
        } else {
            // Annotated bodies other than GameRoom are routed by type; any type not listed below
            // posts nothing.
            if (cmdType != null && cmdType.value() != CmdTypeEnum.GameRoom) {
                if (cmdType.value() == CmdTypeEnum.GlobalCMD) {
                    ReceiveCmdEvent receiveCmdEvent = new ReceiveCmdEvent(receiveCmd, t, error);
                    BroadCastEventBus.getInstance().post(receiveCmdEvent);
                    // Global pushes go to the broadcast bus and also to the cocos global push
                    // handler, with the same event.
                    SocketPushCommandOut.handleGlobalPush(receiveCmdEvent);
                } else if (cmdType.value() == CmdTypeEnum.Voice) {
                    VoiceEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
                } else if (cmdType.value() == CmdTypeEnum.TorviNo) {
                    GameEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
                } else if (cmdType.value() == CmdTypeEnum.Avalon) {
                    GameEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
                } else if (cmdType.value() == CmdTypeEnum.Convene) {
                    WSLogUtil.logError("onRecv，接收到召集push");
                    ConveneEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
                } else if (cmdType.value() == CmdTypeEnum.AllRoom) {
                    VoiceEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
                    GameEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
                }
            } else {
                // A body with no annotation, or with a GameRoom annotation, defaults to the game
                // bus.
                GameEventBus.getInstance().post(new ReceiveCmdEvent(receiveCmd, t, error));
            }
        }
    }

    /**
     * Registers the request under header.packet_id only when a listener is given, and replaces any
     * pending request with the same id. The id must be positive for dispatchReceived to match the
     * reply.
     */
    public void sendCommand(CommandOut commandOut, String tag, CmdListener<?> listener) {
        if (listener != null) {
            SocketRequest.Builder builder = new SocketRequest.Builder();
            builder.command(commandOut);
            builder.tag(tag);
            builder.listener(listener);
            SocketRequest request = builder.build();
            requests.put(commandOut.header.packet_id, request);
        }
        // The whole command is serialized once, and the same string is both logged and sent.
        String msg = GsonUtil.toJson(commandOut);

        if (commandOut.header.command_id == 1020) {
            WSLogUtil.logWarn("onSend: 心跳包=" + msg);
        } else {
            WSLogUtil.logError("onSend:" + msg);
        }
        send(msg);
    }

}
