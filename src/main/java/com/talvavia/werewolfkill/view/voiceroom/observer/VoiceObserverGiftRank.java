/*
 * Shows the top three gift senders of the voice room. Each new list of users is sorted in place by
 * the gift values in the engine's current room info, highest first. The first three entries then
 * fill the avatar and charm slots of the gift-rank bar. The bar is hidden when the list is empty,
 * and the second and third slots are hidden when there are too few entries. formatCharm turns a
 * raw gift value into the short text shown under each avatar.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class VoiceObserverGiftRank extends BaseObserver1<MultiUserSimpleInfo> {
    public VoiceRoomActivity activity;

    public VoiceObserverGiftRank(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(MultiUserSimpleInfo info) {
        if (info == null) {
            return;
        }
        // Without room info the method returns early, so the bar keeps whatever it showed before.
        CMD_3002_RoomInfo roomInfo = VoiceRoomEngine.instance().roomInfo.getFirst();
        if (roomInfo == null) {
            return;
        }
        // When the room has no gift map, the list keeps its incoming order and the charm texts are
        // left unchanged, but the avatars are still loaded.
        Map<Long, Integer> giftRank = roomInfo.gift_rank;
        if (giftRank != null) {
            // Highest gift value first
            Collections.sort(info.entries, new Comparator<MultiUserSimpleInfo.Entry>() {
                @Override
                public int compare(MultiUserSimpleInfo.Entry o1, MultiUserSimpleInfo.Entry o2) {
                    // Subtracting o1's value from o2's gives descending order, and a user missing
                    // from the map counts as 0. For example, values 500 and 1200 put the 1200 user
                    // first.
                    return NumberUtil.intOrDefault(giftRank.get(o2.user_info.uid), 0) - NumberUtil.intOrDefault(giftRank.get(o1.user_info.uid), 0);
                }
            });
        }
        // The count decides how many of the three slots are filled, so a list of two shows slots
        // one and two and hides slot three.
        int count = CollectionUtil.listSize(info.entries);
        activity.binding.voiceRoomGiftRank.getRoot().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            UserInfoMini user_info = info.entries.get(0).user_info;
            ImageLoadUtils.loadImageDefault(user_info.avatar, activity.binding.voiceRoomGiftRank.giftRank1Avatar);
            if (giftRank != null) {
                // A user with no entry in the map gets null here, which formatCharm shows as "0".
                activity.binding.voiceRoomGiftRank.giftRank1Charm.setText(formatCharm(giftRank.get(user_info.uid)));
            }
            activity.binding.voiceRoomGiftRank.layoutGiftRank1.setVisibility(View.VISIBLE);
        }
        if (count > 1) {
            UserInfoMini user_info = info.entries.get(1).user_info;
            ImageLoadUtils.loadImageDefault(user_info.avatar, activity.binding.voiceRoomGiftRank.giftRank2Avatar);
            if (giftRank != null) {
                activity.binding.voiceRoomGiftRank.giftRank2Charm.setText(formatCharm(giftRank.get(user_info.uid)));
            }
            activity.binding.voiceRoomGiftRank.layoutGiftRank2.setVisibility(View.VISIBLE);
        } else {
            activity.binding.voiceRoomGiftRank.layoutGiftRank2.setVisibility(View.GONE);
        }
        if (count > 2) {
            UserInfoMini user_info = info.entries.get(2).user_info;
            ImageLoadUtils.loadImageDefault(user_info.avatar, activity.binding.voiceRoomGiftRank.giftRank3Avatar);
            if (giftRank != null) {
                activity.binding.voiceRoomGiftRank.giftRank3Charm.setText(formatCharm(giftRank.get(user_info.uid)));
            }
            activity.binding.voiceRoomGiftRank.layoutGiftRank3.setVisibility(View.VISIBLE);
        } else {
            activity.binding.voiceRoomGiftRank.layoutGiftRank3.setVisibility(View.GONE);
        }
    }

    /**
     * Values below 1000 are shown as they are. Larger values are divided by 1000, shown with one
     * decimal and followed by "k": 999 gives "999" and 1500 gives "1.5k".
     */
    private String formatCharm(Integer charm) {
        if (charm == null) {
            return "0";
        }
        if (charm < 1000) {
            return String.valueOf(charm);
        }
        return new DecimalFormat("0.0").format(((float) charm) / 1000) + "k";
    }

}
