/*
 * Handles a kick notice. If the stored flag __TRTC_MIC_STATUS__ is true, only a toast is shown. If
 * the kicked uid is the current user, the kick tip is shown and the room is exited. Otherwise that
 * player is removed from the seat and speaker maps, both are notified, and player info is fetched.
 * Unless the flag returns early, num_onlookers is then published as the seat count.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3019_KickOut;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * T人
 */
public class Consumer3019 extends BaseConsumer<CMD_3019_KickOut> {

    @Override
    public void onConsume(CMD_3019_KickOut cmd) {

        if (StorageApp.getBoolean2("__TRTC_MIC_STATUS__", false)) {
            ToastUtil.show2("打开了卡麦检测");
            return;
        }
        //被T的是不是自己
        if (UserInfoProvider.getInstance().isCurrentUser(cmd.kick_uid)) {

            //弹框提示
            ToastUtil.showById(R.string.fk_voice_room_kick_tip);

            //这里退出房间
            VoiceRoomEngine.instance().exitRoom();
        } else {
            // The comparator gives zero when a player's uid equals the kicked uid, which marks
            // that entry for removal.
            CollectionUtil.removeEntryByValue(engine.seatPlayers.getValue(), cmd.kick_uid, new Comparator2<Player, Long>() {
                @Override
                public int compare(Player a, Long b) {
                    return (int) (a.uid - b);
                }
            });
            engine.seatPlayers.notifyObservers();
            engine.speakingVolumes.getValue().remove(cmd.kick_uid);
            engine.speakingVolumes.notifyObservers();
            fetchPlayerInfos();
        }
        // This check runs after both branches, so the music player stops for this uid whether or
        // not it is the current user.
        if (cmd.kick_uid == 100004L) {
            VoiceRoomEngine.instance().stopMusicPlayer();
        }
        engine.seatCount.setValue(cmd.num_onlookers);
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
