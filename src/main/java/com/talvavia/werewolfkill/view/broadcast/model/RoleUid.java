/*
 * Maps a few reserved user ids to named roles and lets a raw uid be looked up as one of them.
 */
package com.talvavia.werewolfkill.view.broadcast.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;

public enum RoleUid {
    SYSTEM(100001L), // 系统
    PASTOR(100002L), // 牧师
    ;

    public long uid;

    RoleUid(long uid) {
        this.uid = uid;
    }

    /**
     * Scans every constant for an exact uid match. What comes back when no constant matches
     * depends on findArrayFiltered, so callers must handle a miss.
     */
    public static RoleUid findByUid(long uid) {
        RoleUid roleUid = CollectionUtil.findArrayFiltered(values(), new Filter<RoleUid>() {
            @Override
            public boolean accept(RoleUid roleUid) {
                return roleUid.uid == uid;
            }
        });
        return roleUid;
    }
}
