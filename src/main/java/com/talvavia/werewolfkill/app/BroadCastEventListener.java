/*
 * Receives events from the broadcast bus and keeps only ReceiveCmdEvent. It works out each event's
 * command id and builds a new handler for ids 5003 to 5010, then passes that handler the event's
 * command, body and error. Each handler gets a fresh ReleaseOnFinish that points back to it, so an
 * onFinish call destroys that handler once. Unknown ids, including the 0 returned when neither the
 * header nor the body type gives an id, are dropped.
 */
package com.talvavia.werewolfkill.app;

import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.socket.bus.BroadCastEventBus;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5003_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5004_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5005_BanAccount;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5006_ReceiveGiftPacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5007_RefreshConfigCache;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5008_CanJumpPraise;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5009_AuthRefresh;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5010_rechargeRefresh;
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler;
import com.talvavia.werewolfkill.socket.handler.ICmdHandler;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5003;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5004;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5005;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5006;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5007;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5008;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5009;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler5010;

/**
 * 全局广播 push（50xx）的监听
 * 每条 push 交给对应的 CmdHandler50xx 处理，处理结束（notifyFinish）后释放该 handler
 */
public class BroadCastEventListener implements BroadCastEventBus.OnEventListener {

    @Override
    public void onEvent(Object event) {
        // Other event types on the bus are ignored.
        if (!(event instanceof ReceiveCmdEvent)) {
            return;
        }
        ReceiveCmdEvent cmdEvent = (ReceiveCmdEvent) event;
        // A new handler is built for every event; none is reused between events.
        ICmdHandler handler = createHandler(getCommandId(cmdEvent));
        if (handler == null) {
            return;
        }
        // command may be null here when the id came from the body type.
        handler.handle(cmdEvent.command, cmdEvent.body, cmdEvent.error);
    }

    /**
     * 优先取 header 中的 command_id；cocos 转发过来的事件可能没有 header，此时按 body 的类型判断
     */
    private int getCommandId(ReceiveCmdEvent event) {
        // A header id takes precedence even if the body type would give a different one.
        if (event.command != null && event.command.header != null) {
            return event.command.header.command_id;
        }
        AbsCmdInBody body = event.body;
        if (body instanceof CMD_5003_Broadcast) {
            return 5003;
        } else if (body instanceof CMD_5004_Broadcast) {
            return 5004;
        } else if (body instanceof CMD_5005_BanAccount) {
            return 5005;
        } else if (body instanceof CMD_5006_ReceiveGiftPacket) {
            return 5006;
        } else if (body instanceof CMD_5007_RefreshConfigCache) {
            return 5007;
        } else if (body instanceof CMD_5008_CanJumpPraise) {
            return 5008;
        } else if (body instanceof CMD_5009_AuthRefresh) {
            return 5009;
        } else if (body instanceof CMD_5010_rechargeRefresh) {
            return 5010;
        }
        // 0 matches no case in createHandler, so the event is dropped.
        return 0;
    }

    private ICmdHandler createHandler(int commandId) {
        // The release listener must exist before the handler that takes it, so its back-reference
        // is filled in after the switch.
        ReleaseOnFinish release = new ReleaseOnFinish();
        ICmdHandler handler;
        switch (commandId) {
            case 5003:
                handler = new CmdHandler5003(release);
                break;
            case 5004:
                handler = new CmdHandler5004(release);
                break;
            case 5005:
                handler = new CmdHandler5005(release);
                break;
            case 5006:
                handler = new CmdHandler5006(release);
                break;
            case 5007:
                handler = new CmdHandler5007(release);
                break;
            case 5008:
                handler = new CmdHandler5008(release);
                break;
            case 5009:
                handler = new CmdHandler5009(release);
                break;
            case 5010:
                handler = new CmdHandler5010(release);
                break;
            default:
                return null;
        }
        // Before this assignment, an onFinish call finds handler null and does nothing.
        release.handler = handler;
        return handler;
    }

    /**
     * A static nested class holds no reference to this listener.
     */
    private static class ReleaseOnFinish implements BroadCastBaseCmdHandler.OnFinishListener {
        ICmdHandler handler;

        @Override
        public void onFinish() {
            // The null check and the clearing below make repeated onFinish calls destroy the
            // handler only once.
            if (handler != null) {
                handler.onDestroy();
                handler = null;
            }
        }
    }
}
