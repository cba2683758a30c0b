package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description:  用户实时所在房间信息，房间已销毁为空
 */
@AntiProGuard
public class UserRoom {

    /** 房间类型：1、狼人杀房间游戏房；2、语音闲聊房 */
    public int room_type;

    /** 房间rid */
    public long rid;

    /** 房主UID */
    public long owner;

    /** 房主类型：1、个人房间；2、家族房间 */
    public int owner_type;
}
