/*
 * Redraws each seat's mic indicator and draw-mode ready badge when speaking state changes, then
 * sets the bottom speak button and refreshes the draw state view. A seat shows its mic icon only
 * when it has a player whose mic is not locked and whose uid is in speakingVolumes. The icon is
 * still hidden when that player is the current user with a muted mic. A lock on the current user's
 * own seat also mutes the local microphone.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DrawInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.util.HashMap;

/**
 * 房间内说话状态变化
 */
public class VoiceObserverSpeakers extends BaseObserver1<HashMap<Long, Long>> {
    public VoiceRoomActivity activity;

    public VoiceObserverSpeakers(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(HashMap<Long, Long> hashMap) {
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            Player player = VoiceRoomEngine.instance().findPlayerBySeat(i);
            if(player == null){
                activity.seatViews[i].hideMic();
            }else {
                Long uid = player.uid;
                // A seat counts as speaking when speakingVolumes holds any entry for the uid; the
                // volume value is not compared.
                boolean isSpeaking = VoiceRoomEngine.instance().speakingVolumes.getValue().get(uid) != null;
                boolean isLockMic = VoiceRoomEngine.instance().lockedMics.getValue().get(i) != null;
                if (isLockMic) {
                    activity.seatViews[i].hideMic();
                } else {
                    if (isSpeaking) {
                        boolean isMuted = TrtcInstVoice.getInstance().isMicMuted();
                        // The current user's muted mic hides their icon even when a volume entry
                        // arrives for them.
                        if (UserInfoProvider.getInstance().isCurrentUser(player.uid) && isMuted) {
                            activity.seatViews[i].hideMic();
                        } else {
                            UserInfoMini user = VoiceRoomEngine.instance().getUserInfo(player.uid);
                            // Missing user info falls back to 0 for setMicIcon.
                            int current_mic = user == null ? 0 : user.current_mic;
                            activity.seatViews[i].setMicIcon(current_mic);
                        }
                    } else {
                        activity.seatViews[i].hideMic();
                    }
                }
            }


            //画画模式准备中标识
            DrawInfo drawInfo = VoiceRoomEngine.instance().drawInfo.getValue();
            if (drawInfo != null && player != null) {
                // The ready badge needs a drawInfo, a seated player, a gamer entry under the
                // player's user id, a waiting draw game and a playing gamer; any other case clears
                // it.
                DrawInfo.Gamer gamer = drawInfo.gamerInfo.get(player.getUserId());
                activity.seatViews[i].setDrawReady(
                        gamer != null && drawInfo.isWaiting() && gamer.isPlaying());
            } else {
                activity.seatViews[i].setDrawReady(false);
            }
        }

        //禁麦ui变化
        int index = VoiceRoomEngine.instance().getSelfSeat();
        // A locked own seat disables the speak button and mutes the local mic. Otherwise the
        // button shows the speaking state when the mic is unmuted and the plain enabled state when
        // it is muted.
        boolean isLockMic = VoiceRoomEngine.instance().lockedMics.getValue().get(index) != null;
        if (isLockMic) {
            activity.binding.voiceRoomBottom.speakBtn.setDisabledState();
            TrtcInstVoice.getInstance().muteMic();
        } else {
            //麦克风开关状态
            boolean isMuted = TrtcInstVoice.getInstance().isMicMuted();
            if (!isMuted) {
                activity.binding.voiceRoomBottom.speakBtn.setSpeakingState();
            } else {
                activity.binding.voiceRoomBottom.speakBtn.setEnabledState();
            }
        }

        //更新画画信息
        activity.binding.layoutVoiceRoomCenter.drawStateView.refresh();
    }
}
