/*
 * Shows the red packet state view while a packet with coins left exists and binds its info to the
 * view; otherwise the view is hidden.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.view.View;

import com.talvavia.werewolfkill.socket.cmd.bean.model.RedPacketInfo;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverPacket extends BaseObserver1<RedPacketInfo> {
    public VoiceRoomActivity activity;

    public VoiceObserverPacket(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(RedPacketInfo redPacketInfo) {
        // A null packet, or a remaining coin count of zero or less, hides the view. For example, 0
        // hides it and 20 shows it.
        if (redPacketInfo == null || redPacketInfo.red_remain_coin <= 0) {
            activity.binding.layoutVoiceRoomCenter.packetStateView.setVisibility(View.GONE);
        } else {
            activity.binding.layoutVoiceRoomCenter.packetStateView.setVisibility(View.VISIBLE);
            activity.binding.layoutVoiceRoomCenter.packetStateView.bindPacketInfo(redPacketInfo);
        }
    }

}
