/*
 * Defines eight noble ranks, each with a code, a coin price that rises with rank, and a label read
 * from resources when the enum initializes. findByCode turns a code back into its rank.
 */
package com.talvavia.werewolfkill.view.mall.recharge.model;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.lang.Filter;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.ResUtil;

public enum Noble {
    QI_SHI(1, 3000, R.string.qi_shi),
    ZI_JUE(2, 8000, R.string.zi_jue),
    BO_JUE(3, 15000, R.string.bo_jue),
    HOU_JUE(4, 30000, R.string.hou_jue),
    GONG_JUE(5, 50000, R.string.gong_jue),
    JUN_WANG(6, 100000, R.string.jun_wang),
    QIN_WANG(7, 200000, R.string.qin_wang),
    DI_WANG(8, 500000, R.string.di_wang),
    ;

    public int code;
    /**
     * 贵族金币价格
     */
    public int price;
    public String label;

    /**
     * The key argument becomes the public code that findByCode matches against.
     */
    Noble(int key, int price, int labelRes) {
        this.code = key;
        this.price = price;
        this.label = ResUtil.getString(labelRes);
    }

    public static Noble findByCode(final int code) {
        // Scans values() in declaration order for the first rank whose code matches; for example,
        // code 3 gives BO_JUE with price 15000.
        return CollectionUtil.findFirstInArray(values(), new Filter<Noble>() {
            @Override
            public boolean test(Noble noble) {
                return noble.code == code;
            }
        });
    }
}
