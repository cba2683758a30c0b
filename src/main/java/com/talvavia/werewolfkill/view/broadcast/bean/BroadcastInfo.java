/*
 * Holds one broadcast row. broadcast_type chooses which of the type-specific fields below the list
 * adapter reads.
 */
package com.talvavia.werewolfkill.view.broadcast.bean;

import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class BroadcastInfo {

    public UserInfoMini user_info;
    
    // 普通广播、红娘广播、家族广播、快捷留言、房间广播
    public int broadcast_type;

    public int id;
    public int like_num;
    public String content;

    public long create_time;
    public long update_time;
    
    // 当为 家族广播时有数据
    public FamilyInfo family_info;

    // 当为 红娘广播时有数据
    public MarryInfo marry_info;

    // 当为 快捷留言时有数据
    public UserInfoMini express_info;

    // 当为 房间广播时有数据
    public RoomInfo room_info;

    /**
     * These are the users who liked the broadcast. An empty or absent list hides the supporter
     * strip in the list row.
     */
    public List<BroadcastSupporter> supporters;

}
