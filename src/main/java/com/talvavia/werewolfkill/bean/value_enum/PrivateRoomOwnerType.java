/*
 * Marks whether a private room belongs to a person (id 1) or a family (id 2), with a name read
 * once from string resources and an icon id.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

public enum PrivateRoomOwnerType {
    PERSONAL(1, R.string.new_room_create_type_personal, R.mipmap.private_room_owner_type_personal_icon), // 个人
    FAMILY(2, R.string.new_room_create_type_family, R.mipmap.private_room_owner_type_family_icon), // 家族
    ;

    public int id;
    public String name;
    public int iconRes;

    PrivateRoomOwnerType(int id, int res, int iconRes){
        this.id = id;
        this.name = ResUtil.getString(res);
        this.iconRes = iconRes;
    }

    /**
     * Matches by id only, with no fallback for an id other than 1 or 2, unlike
     * PrivateRoomType.fromId.
     */
    public static PrivateRoomOwnerType fromId(final int id){
        return CollectionUtil.findArrayFiltered(values(), new Filter<PrivateRoomOwnerType>() {
            @Override
            public boolean accept(PrivateRoomOwnerType data) {
                return data.id == id;
            }
        });
    }
}
