/*
 * Builds chest entries from the treasure list in FamilyConfigProvider, one per non-null item,
 * numbered from 1 by their place in that list. Neither method caches anything, so each call reads
 * the provider again.
 */
package com.talvavia.werewolfkill.view.family.mine.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.bean.config.FamilyPowerTreasure;
import com.talvavia.werewolfkill.provider.FamilyConfigProvider;

import java.util.ArrayList;
import java.util.List;

public class ChestEnum {
    public int level; // 位置，从 1 开始
    /**
     * threshold, reward and bonus come from the item's familyCurrency, familyPower and power, in
     * that order.
     */
    public int threshold;
    public int reward;
    public int bonus;

    ChestEnum(int level, int threshold, int reward, int bonus) {
        this.level = level;
        this.threshold = threshold;
        this.reward = reward;
        this.bonus = bonus;
    }

    //根据列表下标获取对应宝箱
    public static ChestEnum getByLevel(int index) {
        // index is 0-based into the built list, not the level, and a skipped null item shifts the
        // two apart. For example, items [A, null, C] give levels 1 and 3 at indexes 0 and 1.
        List<ChestEnum> chests = loadChests();

        if (CollectionUtil.isValidListIndex(chests, index)) {
            return CollectionUtil.getAt(chests, index);
        } else {
            // Reached for an out-of-range index, which includes every index when the config list
            // is empty or missing.
            return null;
        }
    }

    public static List<ChestEnum> loadChests() {
        List<ChestEnum> chests = new ArrayList<ChestEnum>();

        List<FamilyPowerTreasure> treasureList = FamilyConfigProvider.Companion.getInstance().getTreasureList();
        if (!CollectionUtil.isNotEmpty(treasureList)) {
            return chests;
        }
        for (int i = 0; i < treasureList.size(); i++) {
            FamilyPowerTreasure item = treasureList.get(i);
            if (item != null) {
                chests.add(new ChestEnum(i + 1, item.getFamilyCurrency(), item.getFamilyPower(), item.getPower()));
            }
        }
        return chests;
    }
}
