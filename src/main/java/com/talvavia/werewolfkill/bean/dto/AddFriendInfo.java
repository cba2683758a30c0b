/*
 * Holds the last time, given charm, social status and a gift-sent flag for adding a friend.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class AddFriendInfo {

    public int last_time;

    public int given_charm; // 送出魅力值

    public int social_status; // 社交状态

    public boolean had_sent_gift;
}
