/*
 * Bundles one tab's display title, the IDs of the currently worn items and that tab's item list.
 */
package com.talvavia.werewolfkill.view.mall.bag.model;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class BagTabData<T> {
    public String tabTitle;
    public Integer[] curDressIds;   //当前佩戴皮肤的ID
    public List<T> dataList;

    public BagTabData(int tabTitleId, Integer[] curDressIds, List<T> dataList) {
        // The title is resolved from a string resource ID once, at construction.
        tabTitle = ResUtil.getString(tabTitleId);
        // The array and the list are stored by reference, not copied.
        this.curDressIds = curDressIds;
        this.dataList = dataList;
    }
}
