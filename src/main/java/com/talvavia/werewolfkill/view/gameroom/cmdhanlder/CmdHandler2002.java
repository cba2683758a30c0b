/*
 * Handles the notice for leaving a room, command 2002, depending on a stored mic-status flag. When
 * the flag is off, a kick that is not a room dismissal opens the kick tips screen with the room id
 * and game type, and a dismissal shows the server's message. In both of those cases the room
 * activity then finishes. When the flag is on, only a fixed toast is shown and the room stays
 * open.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.content.Intent;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2002_KickOutRoom;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameKickTipsActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

public class CmdHandler2002 extends GameBaseCmdHandler<CMD_2002_KickOutRoom> {
    public CmdHandler2002(GameRoomActivity context, GameRoomPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public void handleBody(CommandIn cmdIn, CMD_2002_KickOutRoom input) {

        // 被踢出房间
        if (!StorageApp.getBoolean2("__TRTC_MIC_STATUS__", false)){
            if (!input.is_room_dismiss) {
                Intent intent = ActivityLaunchUtil.createIntent(activity, GameKickTipsActivity.class);
                intent.putExtra("rid", String.valueOf(input.rid));
                // Falls back to the NORMAL_9 server value when the presenter or its game type is
                // missing.
                int game_type_value = GameType.NORMAL_9.server_type_value;
                 if (presenter != null && presenter.getGameType() != null) {
                     game_type_value = presenter.getGameType().server_type_value;
                 }
                 intent.putExtra("game_type_value", game_type_value);
                 activity.startActivity(intent);
             }
             else {
                 ToastUtil.show2(input.msg);
            }
        }else {
            ToastUtil.show2("打开了卡麦检测");
            return;
        }

        activity.finish();
    }
}
