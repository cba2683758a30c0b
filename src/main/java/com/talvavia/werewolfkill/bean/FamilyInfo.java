package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class FamilyInfo {
    public int fid;
    public String name; //名字
    public String icon; //图标
    public int level; //等级
    public int power; //权势值
    public boolean is_owner; //是否是会长
    public int current_accessory;
    public boolean red_point; //是否有红点可以领取亲密度
    /**
     * Only 1 and 2 are defined; the default 0 matches neither.
     */
    public int role; //1.代表会长 2. 副会长
}
