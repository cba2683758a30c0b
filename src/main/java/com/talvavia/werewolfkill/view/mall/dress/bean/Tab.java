/*
 * Pairs a tab key with a display name that is resolved from a string resource when the tab is
 * built.
 */
package com.talvavia.werewolfkill.view.mall.dress.bean;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class Tab {
    public String key;
    public String name;
    public Tab(String key,int resName){
        this.key = key;
        // The name is looked up once in the constructor, so it does not change if the app language
        // changes later.
        this.name = ResUtil.getString(resName);
    }
}
