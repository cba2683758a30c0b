/*
 * Dress data: a map keyed by integer id with long values, plus the dress in use.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.Map;

/**
 * description: 装饰列表
 */
@AntiProGuard
public class UserDress {
    public Map<Integer, Long> dress_list;
    public int current_dress; //当前正在使用的装饰
}
