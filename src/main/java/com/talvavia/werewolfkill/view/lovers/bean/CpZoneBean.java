/*
 * Public-field bean that gathers a pair's zone data. It holds uid, avatar and nickname for both
 * the cp user and the target, a single flag, nested confession and zone info, gift records, a care
 * list of users, tree words and a love-tree status value.
 */
package com.talvavia.werewolfkill.view.lovers.bean;

import com.talvavia.werewolfkill.bean.GiftRecord;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class CpZoneBean {
    public long cp_uid;
    public String cp_avatar;
    public int cp_current_avatar;
    public String cp_nickname;
    public long target_uid;
    public String target_avatar;
    public int target_current_avatar;
    public String target_nickname;
    public boolean single;
    public ConfessInfo confessInfo;
    public ZoneInfo zone_info;
    public List<GiftRecord> gift_record;
    public List<UserInfoMini> care_list;
    public String[] tree_words;
    public int love_tree_status;
}
