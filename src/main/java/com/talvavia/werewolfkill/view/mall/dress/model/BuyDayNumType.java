package com.talvavia.werewolfkill.view.mall.dress.model;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

/**
 * 装扮购买时长档位。
 * type is the buy_type sent to the server and equals the position in a price list plus one, so
 * the n-th price (from 0) is fromIndex(n). A dress with a single price is sold only forever.
 */
public enum BuyDayNumType {
    DAY_7(1, 7),
    DAY_30(2, 30),
    DAY_FOREVER(3, 0);

    public final int type;
    /**
     * Days bought; 0 for forever.
     */
    public final int days;
    /**
     * Shown on the option and in the confirm text, e.g. "7 days" or "forever".
     */
    public final String label;
    public final String dayText;

    BuyDayNumType(int type, int days) {
        this.type = type;
        this.days = days;
        this.label = days > 0 ? ResUtil.getFormattedString(R.string.formated_day_x, days) : ResUtil.getString(R.string.day_forever);
        this.dayText = label;
    }

    /**
     * The option for the price at this position of a price list.
     */
    public static BuyDayNumType fromIndex(int index) {
        return values()[index];
    }
}
