/*
 * Builds the tab lists for the room halls. Each RoomHallType pairs a display title with a numeric
 * serverType plus two flags. Each factory method returns a new list in a fixed tab order.
 * getTorviNoTypes also reads the mode list from BTConfigProvider: offline modes are dropped and
 * modes not yet shown are counted toward a trailing "others" tab. indexOfType finds a tab by
 * serverType alone.
 */
package com.talvavia.werewolfkill.view.roomhall;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.provider.BTConfigProvider;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

import java.util.ArrayList;
import java.util.List;

public class RoomHallType {
    public String title;
    public int serverType;
    /**
     * Set only by getTorviNoTypes on its "others" tab; false in every other list.
     */
    public boolean empty = false;
    /**
     * Marks a tab that lists the rooms friends are in; its empty list gets its own hint.
     */
    public boolean isFriend = false;

    public RoomHallType(String title, int serverType) {
        this.title = title;
        this.serverType = serverType;
    }

    // 阿瓦隆
    public static List<RoomHallType> getAvalonTypes() {
        List<RoomHallType> dataList = new ArrayList<>();
        dataList.add(new RoomHallType(ResUtil.getString(R.string.common), 2099));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.public_spec), GameType.AVALON_FAST.server_type_value));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.gaming_ranking), GameType.AVALON_NORMAL.server_type_value));
        return dataList;
    }

    // Blood Tower
    public static List<RoomHallType> getTorviNoTypes() {
        List<RoomHallType> dataList = new ArrayList<>();
        dataList.add(new RoomHallType(ResUtil.getString(R.string.recommend_gaming), 998));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.common), 0));
        List<TorviNoConfig.Mode> hideModes = new ArrayList<>();
        // The filter keeps shown modes and, as a side effect, collects non-offline hidden ones.
        // For modes A (shown), B (offline) and C (hidden), the tabs are recommend, common, A,
        // others, with hideModes = [C]. Offline is checked first, so an offline hidden mode is not
        // collected.
        List<TorviNoConfig.Mode> modes = CollectionUtil.filterList(BTConfigProvider.getInstance().getConfig().config.modeList, new Filter<TorviNoConfig.Mode>() {
            @Override
            public boolean accept(TorviNoConfig.Mode o) {
                // 废弃模式，不展示
                if (o.offline) {
                    return false;
                }
                // 暂时不展示的模式也不展示，放到其它中
                if (!o.onShow) {
                    hideModes.add(o);
                }
                return o.onShow;
            }
        });
        // A null or empty filter result adds no mode tabs.
        if (modes != null && modes.size() > 0) {
            for (int index = 0; index < modes.size(); index++) {
                TorviNoConfig.Mode mode = modes.get(index);
                dataList.add(new RoomHallType(mode.name, mode.gameType));
            }
        }
        // The "others" tab is always appended last, after any mode tabs.
        RoomHallType others = new RoomHallType(
                ResUtil.getString(R.string.jazz_black_room_others), GameType.BLOOD_TOWER_OTHER.server_type_value);
        // For example, no hidden modes gives empty true; one hidden mode gives false.
        others.empty = hideModes.size() <= 0;
        dataList.add(others);
        return dataList;
    }

    public static List<RoomHallType> getSpecialTypes() {
        List<RoomHallType> dataList = new ArrayList<>();
        // Both tabs share serverType 34, which indexOfType cannot tell apart.
        dataList.add(new RoomHallType(ResUtil.getString(R.string.recommend_gaming), 34));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.common), 34));
        return dataList;
    }

    public static List<RoomHallType> getCustomTypes() {
        List<RoomHallType> dataList = new ArrayList<>();
        // Both tabs share serverType 36, so indexOfType cannot tell them apart either.
        dataList.add(new RoomHallType(ResUtil.getString(R.string.recommend_gaming), 36));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.common), 36));
        return dataList;
    }

    public static List<RoomHallType> getNormalTypes() {
        List<RoomHallType> dataList = new ArrayList<>();
        // Five tabs with serverTypes 9, 0, 1, 2 and 3 in that order.
        dataList.add(new RoomHallType(ResUtil.getString(R.string.recommend_gaming), 9));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.common), 0));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.fast_gaming), 1));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.custom_gaming), 2));
        dataList.add(new RoomHallType(ResUtil.getString(R.string.little_room), 3));
        return dataList;
    }

    public static int indexOfType(RoomHallType type, List<RoomHallType> dataList) {
        // The comparator returns 0 on equal serverType and −1 otherwise; title, empty and isFriend
        // are ignored.
        return CollectionUtil.indexOfMatch(dataList, type, new Comparator2<RoomHallType, RoomHallType>() {
            @Override
            public int compare(RoomHallType o1, RoomHallType o2) {
                if (o1.serverType == o2.serverType) {
                    return 0;
                }
                return -1;
            }
        });
    }
}
