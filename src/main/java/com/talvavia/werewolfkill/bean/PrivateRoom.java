/*
 * Room detail that combines the owner's UserInfoMini, the RoomInfo, a reset-heat permission flag
 * and the FamilyInfo.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class PrivateRoom {

    /* 房主信息 */
    public UserInfoMini user_info;

    /* 房间信息*/
    public RoomInfo room_info;

    // 是否可以重置热度
    public boolean can_reset_heat;

    /* 家族信息 */
    public FamilyInfo family_info;
}
