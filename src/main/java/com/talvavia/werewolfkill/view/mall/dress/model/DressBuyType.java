/*
 * Purchase durations for a dress item, each pairing a code with a label read from string resources
 * when the enum initializes; fromIndex takes the ordinal, not the code.
 */
package com.talvavia.werewolfkill.view.mall.dress.model;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public enum DressBuyType {
    DAY_7(1, R.string.day_7),
    DAY_30(2, R.string.day_30),
    DAY_FOREVER(3, R.string.day_forever);


    public String label;
    public int code;

    DressBuyType(int code, int label) {
        this.code = code;
        this.label = ResUtil.getString(label);
    }

    public static DressBuyType fromIndex(int index) {
        return DressBuyType.values()[index];
    }
}
