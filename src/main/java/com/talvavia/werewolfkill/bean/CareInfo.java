/*
 * Private-chat follow data: an avatar, avatar frame and charm value, plus care_list of
 * UserInfoMini entries.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

/**
 * description: 私聊关注
 */
@AntiProGuard
public class CareInfo {
    public String avatar;
    public int current_avatar; //当前使用头像框
    public List<UserInfoMini> care_list;
    public int charm; //魅力值
}
