/*
 * Plain holder for a compact user record with public mutable fields; it has no methods, checks or
 * defaults beyond Java's zero and null.
 */
package com.talvavia.werewolfkill.bean;

public class UserInfoMini {
    public long uid;
    public String openid;
    public String nickname;
    public String avatar;
    public int current_avatar;
    public int current_mic;
    public int gender;
    public int charm;
    public int noble_level;
    public int level;
    public int win_times;
    public int coin;
    public String wechatid;
}
