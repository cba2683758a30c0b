/*
 * One master–apprentice relation record linking two user ids, with prestige, total charm and gift
 * tribute counters.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class MentorShipBean {
    public long id;
    public long create_time;
    public long master;
    public long apprentice;
    public int state;
    public int prestige; //声望
    public int value; //徒弟总的魅力值
    public int out_gift_num;
    public long out_time; //最后一次致敬时间
    public long out_gift; //徒弟致敬给师父的礼物id
    public long in_gift; //徒弟被致敬的礼物id
    public int in_gift_num; //徒弟被致敬的礼物次数
    public int up_level;
}
