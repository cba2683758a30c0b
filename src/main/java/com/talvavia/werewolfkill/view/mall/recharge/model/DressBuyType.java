/*
 * Lists dress purchase durations, each with a numeric code and a label read from resources once,
 * when the enum initializes.
 */
package com.talvavia.werewolfkill.view.mall.recharge.model;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.util.ResUtil;

public enum DressBuyType {
    DAY_7(1,R.string.day_7),
    DAY_30(2,R.string.day_30),
    DAY_FOREVER(3,R.string.day_forever),
    ;

    public int code;
    public String label;

    DressBuyType(int code, int labelRes) {
        this.code = code;
        this.label = ResUtil.getString(labelRes);
    }

    public static DressBuyType fromIndex(int index) {
        // Looks up by ordinal, not by code: index 0 gives DAY_7, whose code is 1.
        return values()[index];
    }
}
