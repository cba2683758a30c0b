/*
 * Defines the three gift record tabs and builds their labelled list. Each entry pairs a label
 * string read from resources with a type constant. The list is built in the order wall, received,
 * sent, so an entry's index equals its type value: index 1 holds LATEST_RECEIVE_GIFT, which is 1.
 */
package com.talvavia.werewolfkill.view.giftrecord.bean;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

@AntiProGuard
public class GiftRecordType {
    public String typeName;
    public int type;

    public static final int LATEST_SEND_GIFT = 2;
    public static final int LATEST_RECEIVE_GIFT = 1;
    public static final int GIFT_WALL = 0;

    public GiftRecordType(String typeName, int type) {
        this.typeName = typeName;
        this.type = type;
    }

    /**
     * Labels are resolved through ResUtil on each call, so they follow the current resources.
     */
    public static List<GiftRecordType> getGiftRecordTypeList() {
        List<GiftRecordType> list = new ArrayList<>();
        list.add(new GiftRecordType(ResUtil.getString(R.string.gift_wall), GIFT_WALL));
        list.add(new GiftRecordType(ResUtil.getString(R.string.latest_receive_gift), LATEST_RECEIVE_GIFT));
        list.add(new GiftRecordType(ResUtil.getString(R.string.latest_send_gift), LATEST_SEND_GIFT));
        return list;
    }
}
