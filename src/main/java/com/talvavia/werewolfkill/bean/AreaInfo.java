/*
 * Location pair of province and city strings, both set together by the constructor.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description: 地区信息
 */
@AntiProGuard
public class AreaInfo {
    public String province;
    public String city;

    public AreaInfo(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
