/*
 * Maps charm thresholds 0, 50, 150 and 500 to labels. Each label is read once through ResUtil when
 * the constant is created.
 */
package com.talvavia.werewolfkill.view.profile.bean;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public enum  WorthType{

    NOT_LIMIT(0, R.string.not_limit),
    CHARM_50(50, R.string.hachi_flower_50),
    CHARM_150(150, R.string.wan_hachi_flower_150),
    CHARM_500(500, R.string.wan_hachi_flower_500);

    public int charmValue;

    public String label;

    WorthType(int charmValue, int labelRes){
        this.charmValue = charmValue;
        label = ResUtil.getString(labelRes);
    }


    /**
     * Any value other than 50, 150 or 500, including 0 or a negative, falls back to the NOT_LIMIT
     * label.
     */
    public static String labelForCharm(int charmValue) {
        if (charmValue == CHARM_50.charmValue) {
            return CHARM_50.label;
        } else if (charmValue == CHARM_150.charmValue) {
            return CHARM_150.label;
        } else if (charmValue == CHARM_500.charmValue) {
            return CHARM_500.label;
        } else return NOT_LIMIT.label;
    }
}
