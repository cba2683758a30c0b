package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description:  纯房间信息 包含rid, room_type 以及拓展信息
 */
@AntiProGuard
public class RoomInfo {

    /** 房间 RID*/
    public int rid;

    /** 拓展信息，用于房间所属的游戏扩展
     */
    public String extra;
    /**
     * room_type takes one of these four values.
     */
    public static final int ROOM_TYPE_GAME = 1;  // 游戏房
    public static final int ROOM_TYPE_VOICE = 2;  // 语音房
    public static final int ROOM_TYPE_BLOOD = 3;  // 车队玩玩房
    public static final int ROOM_TYPE_BOMB = 4;  // 爆炸游戏房

    /**
     * Values for roomMode, which the client sets itself.
     */
    public static final int BOMB_ROOM_MODE_MATCH = 1;  // 匹配
    public static final int BOMB_ROOM_MODE_CREATE = 2;  // 创建
    public static final int BOMB_ROOM_MODE_CHALLENGE = 3;  // 挑战

    /** 房间类型：
     *  1、狼人杀房间游戏房
     *  2、语音闲聊房
     *  3、车队房间
     *  4、爆炸游戏房
     */
    public int room_type;


    /** 表：game_info.id*/
    public int game_type;

    /** 房间拥有者Uid */
    public long owner;

    /** 房间拥有者类型：1、个人；2、家族 */
    public int owner_type;

    /** 标题 */
    public String name;

    /** 封面 */
    public String cover;

    /** 热度 */
    public int follower_num;

    /** 是否已关注房间 */
    public boolean is_follower;

    // 客户端自身添加的字段
    // 房间模式，取值见 BOMB_ROOM_MODE_*
    public int roomMode;

    /**
     * Lower rid bounds per room type. Bomb rooms span 1000000 to 9999999, seven digits, which fits
     * in an int rid.
     */
    public static final int MIN_GAME_RID = 100000;
    public static final int MIN_BLOOD_RID = 10000;
    public static final int MIN_BOMB_RID = 1000000;
    public static final int MAX_BOMB_RID = 9999999;
}
