/*
 * Lists the social "hot" categories. Each category pairs a numeric code with a display title. The
 * titles are read from string resources once, when the enum class is initialized, and are then
 * kept. fromCode maps a code back to its constant.
 */
package com.talvavia.werewolfkill.view.main.social.bean;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

/**
 * [社交]热门
 */
public enum HotType {

    WeAreFriend(1, ResUtil.getString(R.string.string_social_title_we_are_friend)),

    /**
     * 经常玩
     */
    OftenPlay(2, ResUtil.getString(R.string.string_social_title_often_play)),

    /**
     * 送过礼物
     */
    SendGift(3, ResUtil.getString(R.string.string_social_title_send_gift)),

    /**
     * 同城
     */
    SameCity(4, ResUtil.getString(R.string.txt_social_same_city)),;

    public int code;
    public String title;

    HotType(int code, String desc) {
        this.code = code;
        this.title = desc;
    }


    /**
     * Tests each constant from values() by comparing its code. Codes 1 to 4 are the ones defined
     * here.
     */
    public static HotType fromCode(int code) {
        return CollectionUtil.findArrayFiltered(HotType.values(), new Filter<HotType>() {
            @Override
            public boolean accept(HotType data) {
                return data.code == code;
            }
        });
    }

}
