/*
 * Sets up the top bar and seats for a private room. Without room info, the owner-type and favor
 * icons are hidden and the status bar gets 16 dp of right padding. With room info, the owner-type
 * icon is shown, the favor icon is picked by follow state and the padding is removed. Each seat
 * then gets its family role from the engine's seated player, seat 0 is locked when empty, and the
 * heat-reset button is shown only in one case.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverPrivateRoom extends BaseObserver1<PrivateRoom> {
    public VoiceRoomActivity activity;

    public VoiceObserverPrivateRoom(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(PrivateRoom privateRoom) {
        if ((privateRoom == null || privateRoom.room_info == null)) {
            activity.binding.voiceRoomTop.layoutStatusBar.setPadding(0, 0, DimenUtil.dp2px(16.0F), 0);
            activity.binding.voiceRoomTop.iconFavor.setVisibility(View.GONE);
            activity.binding.voiceRoomTop.tvRoomOwnerType.setVisibility(View.GONE);
        } else {
            activity.binding.voiceRoomTop.tvRoomOwnerType.setImageResource(PrivateRoomOwnerType.fromId(privateRoom.room_info.owner_type).iconRes);
            activity.binding.voiceRoomTop.tvRoomOwnerType.setVisibility(View.VISIBLE);
            // The follow flag picks one of two favor images, and the icon is shown either way.
            activity.binding.voiceRoomTop.iconFavor.setImageResource(privateRoom.room_info.is_follower ? R.mipmap.voice_observer_private_room_icon_favor : R.mipmap.voice_observer_private_room_icon_favor_2);
            activity.binding.voiceRoomTop.iconFavor.setVisibility(View.VISIBLE);
            activity.binding.voiceRoomTop.layoutStatusBar.setPadding(0, 0, 0, 0);
            // The index of a seat view is used as its seat number, so the player of seat i may be
            // null for an empty seat.
            for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
                activity.seatViews[i].setFamilyRole(VoiceRoomEngine.getInstance().findPlayerBySeat(i));
            }
            // This locks seat 0 only when nobody sits there; other empty seats are not locked
            // here.
            if (VoiceRoomEngine.getInstance().findPlayerBySeat(0) == null) {
                activity.seatViews[0].setLock();
            }
            // The reset button needs both the reset permission and a packet view that is GONE. A
            // packet view that is INVISIBLE therefore still hides the reset button.
            if(privateRoom.can_reset_heat && activity.binding.voicePrivateRoomHot.privateRoomPacket.getVisibility() == View.GONE){
                activity.binding.voicePrivateRoomHot.privateRoomHotReset.setVisibility(View.VISIBLE);
            }else{
                activity.binding.voicePrivateRoomHot.privateRoomHotReset.setVisibility(View.GONE);
            }
        }

    }
}
