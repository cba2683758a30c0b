/*
 * Noble ranks, each with a level, a price and a name looked up from string resources when the enum
 * initializes. The static helpers work over values(), so declaration order matters: getHighest
 * takes the last constant and getRandom picks uniformly by array index.
 */
package com.talvavia.werewolfkill.view.mall.dress.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

public enum Noble {
    QI_SHI(1, 3000, R.string.qi_shi),
    ZI_JUE(2,8000, R.string.zi_jue),
    BO_JUE(3,15000, R.string.bo_jue),
    HOU_JUE(4,30000, R.string.hou_jue),
    GONG_JUE(5,50000, R.string.gong_jue),
    JUN_WANG(6,100000, R.string.jun_wang),
    QIN_WANG(7,200000, R.string.qin_wang),
    DI_WANG(8,500000, R.string.di_wang),
    SHEN_WANG(9,1000000, R.string.shen_wang),
    CHAO_SHEN(10,2000000, R.string.chao_shen);

    public int level;
    public int price;
    public String name;

    Noble(int level,int price,int name) {
        this.level = level;
        this.price = price;
        this.name = ResUtil.getString(name);
    }

    /**
     * Scans the constants for the one whose level equals the argument; levels run 1 to 10, so 4
     * gives HOU_JUE. What comes back for no match is decided by CollectionUtil.
     */
    public static Noble findByLevel(final int level) {
        return CollectionUtil.findArrayFiltered(values(), new Filter<Noble>() {
            @Override
            public boolean accept(Noble item) {
                return item.level == level;
            }
        });
    }

    // 最高等级，取不到时为 CHAO_SHEN
    public static Noble getHighest() {
        Noble noble = CollectionUtil.getLastElement(values());
        return noble == null ? CHAO_SHEN : noble;
    }

    // 随机一个等级（充值页轮播的开通贵族提示用）
    public static Noble getRandom() {
        Noble[] nobles = values();
        return nobles[new java.util.Random().nextInt(nobles.length)];
    }
}
