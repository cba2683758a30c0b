/*
 * Reacts to changes in seat occupancy. It refreshes the online count in the top bar, the emoticon
 * and speak button in the bottom bar, and the lyric widget. It then recomputes which seated users'
 * audio is subscribed. updateLyricState shows lyrics only when music is open, the speaker is
 * enabled and the current user holds a seat. Every value here is read from the engine singleton.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.trtc.VoiceMuteManager;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 房间内麦上用户列表
 */
public class VoiceObserverSeatUserMap extends BaseObserver1<Map<Integer, Player>> {
    public VoiceRoomActivity activity;

    public VoiceObserverSeatUserMap(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks run in order: music closed, then speaker off, then the user off seat; lyrics show
     * only when all three pass.
     */
    private void updateLyricState() {
        //没有播放器时隐藏歌词
        if (!VoiceRoomEngine.instance().isMusicOpen()) {
            activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
            return;
        }
        if (VoiceRoomEngine.instance().isSpeakerEnabled()) {
            //用户自己麦上显示
            if (VoiceRoomEngine.instance().isSelfOnSeat()) {
                activity.binding.layoutVoiceRoomCenter.lyricWidget.show();
            } else {
                activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
            }
        } else {
            activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
        }
    }

    @Override
    public void onValueChanged(Map<Integer, Player> map) {
        //在线人数
        int onlineCount = CollectionUtil.mapSize(VoiceRoomEngine.instance().seatPlayers.getValue())
                + VoiceRoomEngine.instance().seatCount.getValue();
        activity.binding.voiceRoomTop.tvOnlineCount.setTag(onlineCount);
        activity.binding.voiceRoomTop.tvOnlineCount.setText(
                ResUtil.getFormattedString(R.string.voice_online_count, onlineCount));
        //用户是否在座上
        if (VoiceRoomEngine.instance().isSelfOnSeat()) {
            activity.binding.voiceRoomBottom.imgEmoticon.setVisibility(View.VISIBLE);
            //是否禁麦
            int index = VoiceRoomEngine.instance().getSelfSeat();
            // Mic locks are keyed by seat index, so the user's own seat from getSelfSeat decides
            // whether speaking is allowed.
            if (VoiceRoomEngine.instance().lockedMics.getValue().containsKey(index)) {
                activity.binding.voiceRoomBottom.speakBtn.setDisabledState();
            } else {
                activity.binding.voiceRoomBottom.speakBtn.setEnabledState();
            }
        } else {
            // Off seat, the center button row is hidden as well and speaking is disabled.
            activity.binding.voiceRoomBottom.imgEmoticon.setVisibility(View.GONE);
            activity.binding.voiceRoomBottom.layoutCenterBtn.setVisibility(View.GONE);
            activity.binding.voiceRoomBottom.speakBtn.setDisabledState();
        }
        //更新歌词显示
        updateLyricState();

        //订阅麦上用户的音频
        List<String> subscribeUids = new ArrayList<>();
        // Collects the uids, as strings, of seated players muted neither in the engine nor in
        // VoiceMuteManager; null entries are skipped. The full list is passed to
        // updateAudioSubscribe each time.
        for (Map.Entry<Integer, Player> entry : VoiceRoomEngine.instance().seatPlayers.getValue().entrySet()) {
            Player player = entry.getValue();
            if (player != null && !VoiceRoomEngine.instance().isMuted(player.uid)
                    && !VoiceMuteManager.isMuted(String.valueOf(player.uid))) {
                subscribeUids.add(String.valueOf(player.uid));
            }
        }
        VoiceRoomEngine.instance().updateAudioSubscribe(subscribeUids);
        //歌词可见性刷新
        VoiceRoomEngine.instance().lyricVisible.notifyObservers();
    }
}
