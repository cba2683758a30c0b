/*
 * One mentorship message with its sender and gift fields. MasterMsgDialog turns state into a
 * MentorMsgStateEnum, uses uid for the user lookup and server calls, resolves gift_id to a gift
 * config, and removes a handled message by id.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class MentorMsgBean {
    public long id;
    public long uid;
    public String nickname;
    public String avatar;
    public int current_avatar;
    public int gender;
    public int level;
    public int charm;
    public int state;
    public int prestige;
    public int gift_id;
    public int value;
    public int gift_num;
    public int gift_charm;
}
