/*
 * Relays socket pushes to the Cocos side and handles some room pushes natively. handleGlobalPush
 * wraps a ReceiveCmdEvent as a globalEvent call when Cocos is launched. handlerNative acts on room
 * commands itself in hang-up mode. Outside hang-up mode, when Cocos is launched, it forwards
 * command 7115 as showGiftAnim and then sends this object to Cocos. The JSON paths build a values
 * map, encode it as the string params next to cocosMethod, and encode that outer map again for
 * sendMsg2Cocos.
 */
package org.cocos2dx.javascript.jsb.commandout.socket;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5003_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5004_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5005_BanAccount;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5006_ReceiveGiftPacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandOut;

public class SocketPushCommandOut extends BaseCommandOut {
    /**
     * Non-null empty defaults, so code that reads body or header before it is set gets an object
     * instead of null.
     */
    public Object body = new Object();

    public Object header = new Object();

    /**
     * Does nothing unless Cocos is launched. Commands 5003 to 5006 add cmdId and their body as
     * JSON. Any other id sends no cmdId or body, but still sends error and commandIn when they are
     * present. Example: a 5005 push yields values with cmdId "5005", body, and commandIn when set.
     */
    public static void handleGlobalPush(ReceiveCmdEvent event) {
        if (BombCatRoomManager.getInstance().isLaunchCocos()) {
            Map<String, String> params = new HashMap<>();
            params.put("cocosMethod", "globalEvent");
            Map<String, String> values = new HashMap<>();
            int cmd = event.command.header.command_id;
            //各种推送转发
            if (cmd == 5003) {
                // Precondition: event.body must be the bean type matching cmd, or the cast throws.
                CMD_5003_Broadcast body = (CMD_5003_Broadcast) event.body;
                values.put("cmdId", "5003");
                values.put("body", GsonUtil.toJson(body));
            } else if (cmd == 5004) {
                CMD_5004_Broadcast body = (CMD_5004_Broadcast) event.body;
                values.put("cmdId", "5004");
                values.put("body", GsonUtil.toJson(body));
            } else if (cmd == 5005) {
                CMD_5005_BanAccount body = (CMD_5005_BanAccount) event.body;
                values.put("cmdId", "5005");
                values.put("body", GsonUtil.toJson(body));
            } else if (cmd == 5006) {
                CMD_5006_ReceiveGiftPacket body = (CMD_5006_ReceiveGiftPacket) event.body;
                values.put("cmdId", "5006");
                values.put("body", GsonUtil.toJson(body));
            }
            CmdInError error = event.error;
            if (error != null) {
                values.put("error", GsonUtil.toJson(error));
            }
            CommandIn command = event.command;
            if (command != null) {
                values.put("commandIn", GsonUtil.toJson(command));
            }
            // values is first turned into a JSON string, so params holds a string nested inside
            // the outer JSON, and the receiver has to parse it a second time.
            params.put("params", GsonUtil.toJson(values));
            BombCatRoomManager.getInstance().sendMsg2Cocos(GsonUtil.toJson(params), true);
        }
    }

    /**
     * 挂机状态下开始匹配
     */
    private void startGameForHangUp() {
        // Launches from the latest activity, with bombcat_match_hang as the scene tag.
        GameRoomLauncher.launchBombCatSimple(ActivityHelper.getLatestActivity(), "bombcat_match_hang");
    }

    /**
     * 处理native逻辑
     */
    public void handlerNative(int cmdID, AbsCmdInBody bodyCommand, CmdInError errorCommand) {
        // Hang-up mode comes first: these pushes are handled natively and nothing is sent to
        // Cocos, even when it is launched.
        if (BombCatRoomManager.getInstance().isHangUp()) {
            //这个是挂机要处理的
            if (cmdID == 7105) {
                // 7105 starts matching while in hang-up mode.
                startGameForHangUp();
            } else if (cmdID == 7110) {
                // 7110 and 7118 both destroy the room manager and differ only in the toast text
                // shown.
                BombCatRoomManager.getInstance().destroy();
                ToastUtil.showById(R.string.bomb_cat_room_closed);
            } else if (cmdID == 7118) {
                BombCatRoomManager.getInstance().destroy();
                ToastUtil.showById(R.string.bomb_cat_room_dismissed);
            }
        } else {
            //不是挂机
            if (BombCatRoomManager.getInstance().isLaunchCocos()) {
                //cocos存在的原生要处理的
                if (cmdID == 7115) {
                    // For 7115, the body and any error go to Cocos as showGiftAnim, and this
                    // object is still sent afterwards, so Cocos receives two messages.
                    Map<String, String> values = new HashMap<>();
                    values.put("body", GsonUtil.toJson(bodyCommand));
                    if (errorCommand != null) {
                        values.put("error", GsonUtil.toJson(errorCommand));
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("cocosMethod", "showGiftAnim");//此处和cocos约定的
                    params.put("params", GsonUtil.toJson(values));
                    BombCatRoomManager.getInstance().sendMsg2Cocos(GsonUtil.toJson(params), true);
                }
                //标记为可以推cocos的
                BombCatRoomManager.getInstance().sendMsg2Cocos(this, null);
            }
        }
    }

    @Override
    public String getCallback() {
        return "";
    }

    @Override
    public String getCommandName() {
        return "onSocketPush";
    }
}
