/*
 * Noble level and noble value, plus the friend limit that comes with them.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description: 贵族基本信息 包含可添加好友数最大限制、等级
 */
@AntiProGuard
public class NobleInfo {
    public int level;
    public int noble_value; //贵族值
    public int friend_num_limit;  //可添加好友数最大限制
}
