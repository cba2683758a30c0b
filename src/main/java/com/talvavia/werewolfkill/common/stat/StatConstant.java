/*
 * Source strings and numeric position and room-type codes passed as values to statistics calls.
 */
package com.talvavia.werewolfkill.common.stat;

/**
 * 统计用的来源与位置取值
 */
public class StatConstant {

    // ==================== 加好友来源（页面） ====================
    public static final String SOURCE_VOICE_ROOM = "voice_room";
    public static final String SOURCE_BLOOD_ROOM = "blood_room";
    public static final String SOURCE_DRAW_GAME_RESULT = "draw_game_result";
    public static final String FROM_GAME_ROOM = "game_room";
    public static final String FROM_AVALON_ROOM = "avalon_room";
    /**
     * Alias of SOURCE_BLOOD_ROOM, so both report the same string.
     */
    public static final String ADD_FRIEND_ROOM_TYPE_BLOOD = SOURCE_BLOOD_ROOM;

    // ==================== 加好友来源（位置） ====================
    public static final int DEFAULT_POSITION = 0;
    public static final int POSITION_GAME_ROOM = 1;
    public static final int POSITION_AVALON_ROOM = 2;
    public static final int STAT_POSITION_BLOOD = 3;
    /**
     * Although named SOURCE_, these two are position codes that continue the numbering above.
     */
    public static final int SOURCE_USER_SETTINGS = 4;
    public static final int SOURCE_PROFILE = 5;

    // ==================== 语音房类型 ====================
    public static final int STAT_VOICE_ROOM_NORMAL = 6;
    public static final int STAT_VOICE_ROOM_MARRY = 7;
    public static final int STAT_VOICE_ROOM_BLOOD_TOWER = 8;
}
