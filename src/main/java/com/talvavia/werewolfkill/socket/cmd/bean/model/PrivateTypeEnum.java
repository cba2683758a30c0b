/*
 * Pairs the server's room privacy codes, 1 for public and 2 for private, with labels read from
 * string resources. It also offers a lookup by code and a label helper built on that lookup.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 私有或公有
 */
@AntiProGuard
public enum PrivateTypeEnum {
    /**
     * ResUtil.getString runs once for each constant, when the enum class is first initialized.
     */
    TypePublic(1, ResUtil.getString(R.string.PrivateTypeEnum_view_huyu_013)),//公有
    TypePrivate(2, ResUtil.getString(R.string.PrivateTypeEnum_view_huyu_012));//私有

    public int server_value;
    public String desc;

    PrivateTypeEnum(int server_value, String desc) {
        this.server_value = server_value;
        this.desc = desc;
    }

    public static PrivateTypeEnum find(int type) {
        // The comparator yields zero exactly when a constant's server_value equals type.
        return CollectionUtil.findArrayMatch(PrivateTypeEnum.values(), type,
                new Comparator2<PrivateTypeEnum, Integer>() {
                    @Override
                    public int compare(PrivateTypeEnum roomTypeEnum, Integer type) {

                        int serverValue = roomTypeEnum.server_value;
                        return serverValue - type;
                    }
                });
    }

    public static String showName(int type) {
        PrivateTypeEnum roomTypeEnum = find(type);
        // A code with no constant, such as 3, gives a null from find, so an empty string is
        // returned instead of a label.
        if (roomTypeEnum == null) {
            return "";
        }
        return roomTypeEnum.desc;
    }
}
