/*
 * Pairs a tab key with the list of items shown under that tab, of any element type.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

/**
 * tab页签数据
 */
@AntiProGuard
public class TabData<T> {
    public String key;
    public List<T> list;

    public TabData(String key, List<T> list) {
        this.key = key;
        this.list = list;
    }
}
