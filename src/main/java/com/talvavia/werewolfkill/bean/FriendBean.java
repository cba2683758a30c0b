/*
 * Friend entry with profile fields plus a pinyin name, a first letter and a header flag for
 * grouping the list by letter.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class FriendBean {
    public long uid;
    public String nickname;
    public int gender;
    public int current_avatar;
    public int charm;
    public String avatar;
    public int noble_level; //贵族等级
    public String signature; //用户签名
    public String remark;

    /**
     * These start as empty strings and false, so they are not null before they are assigned.
     */
    public String nameForPinyin = ""; //用户名字的转换拼音
    public String nameFirstLitter = ""; //用户拼音的首字符
    public boolean isShowHead = false; //是否显示字母分割线
}
