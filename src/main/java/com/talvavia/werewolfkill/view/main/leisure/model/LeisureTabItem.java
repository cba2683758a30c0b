/*
 * Defines the tabs of the leisure section, each pairing a numeric code with a title read from
 * resources once, when the enum is first loaded. getVisibleItems builds the tab list in
 * declaration order and drops TorviNo unless the user setting allows skipping the guide. indexOf
 * looks up a tab's position in that list by code, while getSelectableItems always builds a list
 * without TorviNo and FOLLOW.
 */
package com.talvavia.werewolfkill.view.main.leisure.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.provider.UserSettingProvider;

import java.util.List;

public enum LeisureTabItem {
    FOLLOW(9, ResUtil.getString(R.string.leisure_guardians)),
    Recommend(0, ResUtil.getString(R.string.leisure_option_recommend)),
    Friend(1, ResUtil.getString(R.string.leisure_option_friend)),
    Music(2, ResUtil.getString(R.string.leisure_option_music)),
    Interact(3, ResUtil.getString(R.string.leisure_option_interact)),
    Marry(4, ResUtil.getString(R.string.leisure_option_marry)),
    TorviNo(5, ResUtil.getString(R.string.leisure_blood_tavern));
    /**
     * Codes do not follow declaration order: FOLLOW has code 9 but comes first, so a tab's list
     * position and its code differ.
     */
    public int code;
    public String title;

    LeisureTabItem(int code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Matches by code and returns the position in the visible list, so TorviNo's index depends
     * on shouldSkipGuide.
     */
    public static int indexOf(LeisureTabItem item) {
        // The comparator returns 0 for equal codes and -1 for any other pair, so it only serves as
        // an equality test; with guide skipping on, TorviNo is at index 6.
        return CollectionUtil.indexOfMatch(getVisibleItems(), item, new Comparator2<LeisureTabItem, LeisureTabItem>() {
            @Override
            public int compare(LeisureTabItem item, LeisureTabItem item2) {
                if (item.code == item2.code) {
                    return 0;
                }
                return -1;
            }
        });
    }

    public static List<LeisureTabItem> getVisibleItems() {
        List<LeisureTabItem> list = CollectionUtil.toList(values());
        // TorviNo appears only when shouldSkipGuide returns true.
        if (!UserSettingProvider.getInstance().shouldSkipGuide()) {
            list.remove(TorviNo);
        }
        return list;
    }

    /**
     * TorviNo and FOLLOW are always left out, whatever the user settings.
     */
    public static List<LeisureTabItem> getSelectableItems() {
        List<LeisureTabItem> list = CollectionUtil.toList(values());
        list.remove(TorviNo);
        list.remove(FOLLOW);
        return list;
    }
}
