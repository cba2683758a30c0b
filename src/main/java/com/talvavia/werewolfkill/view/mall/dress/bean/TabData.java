/*
 * Pairs a tab key with the list of items shown under that tab, keeping the caller's list reference
 * as given.
 */
package com.talvavia.werewolfkill.view.mall.dress.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class TabData<T> {
    public String key;
    public List<T> list;

    public TabData(String key,List<T> list){
        this.key = key;
        this.list = list;
    }
}
