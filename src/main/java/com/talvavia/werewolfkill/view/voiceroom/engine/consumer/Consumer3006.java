/*
 * Applies a single room switch chosen by button_type: 1 music, 2 microphone, 3 interaction, 4 chat
 * and drawing, 5 lyrics, 6 turtle. Other types are ignored. Only the music switch adds a chat tip,
 * and only turning turtle off posts an event.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.event.TurtleUpdateEvent;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3006_ActionSwitch;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;

import org.greenrobot.eventbus.EventBus;

public class Consumer3006 extends BaseConsumer<CMD_3006_ActionSwitch> {
    @Override
    public void onConsume(CMD_3006_ActionSwitch cmdas) {
        int type = cmdas.button_type;
        if (type == 1) {
            //播放/暂停
            if (cmdas.state) {
                RoomSong roomSong = engine.roomSong.getValue();
                if (roomSong == null) {
                    engine.markMusicOn();
                } else {
                    engine.pauseMusic(roomSong);
                }
            } else {
                engine.stopMusic();
            }
            // A tip is added for both states, with the verb picked from state.
            MsgVM_ActionTip msg = new MsgVM_ActionTip();
            String actTxt = ResUtil.getString(cmdas.state ? R.string.lbl_vr_play : R.string.lbl_vr_pause);
            msg.text = ResUtil.getFormattedString(R.string.lbl_vr_music_action, actTxt);
            engine.addMessage(msg);
        } else if (type == 2) {
            //麦克风开关
            engine.micEnabled.setValue(cmdas.state);
        } else if (type == 3) {
            //竞价开关
            engine.interactionEnabled.setValue(cmdas.state);
        } else if (type == 4) {
            // chatMuted and chatEnabled both take the same state, and any current drawing is
            // cleared.
            engine.chatMuted.setValue(cmdas.state);
            engine.drawInfo.setValue(null);
            engine.chatEnabled.setValue(cmdas.state);
        } else if (type == 5) {
            engine.lyricVisible.setValue(cmdas.state);
        } else if (type == 6) {
            // Needs a cached room snapshot. turtle_on is changed in place so later reads of
            // roomInfo agree without a new snapshot.
            CMD_3002_RoomInfo roomInfo = engine.roomInfo.getFirst();
            roomInfo.turtle_on = cmdas.state;
            engine.tipShown.setValue(cmdas.state);
            if (!cmdas.state) {
                // Turning turtle off forces listeners to refresh; only non-hosts get a toast.
                TurtleUpdateEvent event = new TurtleUpdateEvent(null);
                event.forceRefresh = true;
                EventBus.getDefault().post(event);
                if (!engine.isHost()) {
                    ToastUtil.showById(R.string.vr_tip_off);
                }
            }

        }


    }

    @Override
    public void onError(CmdInError cmdError) {

    }
}
