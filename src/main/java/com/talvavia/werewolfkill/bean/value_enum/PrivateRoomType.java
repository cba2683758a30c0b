/*
 * Lists private room types by id 1 to 3, each with a name read from a string resource when the
 * enum initializes.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

public enum PrivateRoomType {

    GAME(1, R.string.new_room_create_type_game),
    LEISURE(2, R.string.new_room_create_type_leisure),
    BLOOD(3, R.string.new_room_create_type_game),
    ;

    public int id;
    public String name;

    PrivateRoomType(int id, int res){
        this.id = id;
        this.name = ResUtil.getString(res);
    }

    /**
     * Unknown ids fall back to GAME, so fromId(7) returns GAME and the result is never null.
     */
    public static PrivateRoomType fromId(final int id){
        PrivateRoomType result = CollectionUtil.findArrayFiltered(values(), new Filter<PrivateRoomType>() {
            @Override
            public boolean accept(PrivateRoomType data) {
                return data.id == id;
            }
        });
        return result == null ? GAME : result;
    }
}
