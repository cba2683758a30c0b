/*
 * Defines each werewolf role the server can send as an integer, together with the display name,
 * goal and skill text, the image resource IDs and the avatar frame color the client draws for it.
 * find turns a raw server value into a constant and falls back to Unknown, so callers never get
 * null. isWolf works on the raw int, while isGood works on a resolved constant. The values are
 * public mutable fields set once by the constructor and read directly by callers.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public enum GameRole {

    /**
     * Unknown, Good and Audience put 0 where they have no landscape art, flag or frame color, and
     * empty strings for goal and skill, so callers that draw these fields should expect zeros and
     * empty text for them.
     */
    Unknown(0, "未确定", R.mipmap.game_role_unknown_bottom, R.mipmap.game_role_unknown_portrait, 0, 0, 0, "", ""),//未知
    Citizen(1, "村民", R.mipmap.game_role_citizen_bottom, R.mipmap.game_role_citizen_portrait, R.mipmap.game_role_citizen_landscape, R.mipmap.game_role_citizen_flag, -3829962, "找到狼人并投死，带领好人胜利", "无技能"),
    Wolf(2, "狼人", R.mipmap.game_role_wolf_bottom, R.mipmap.game_role_wolf_portrait, R.mipmap.game_role_wolf_landscape, R.mipmap.game_role_wolf_flag, -3846867, "藏好自己，刀死所有神或所有民", "每晚刀死一名玩家"),
    Prophet(3, "预言家", R.mipmap.game_role_prophet_bottom, R.mipmap.game_role_prophet_portrait, R.mipmap.game_role_prophet_landscape, R.mipmap.game_role_prophet_flag, -8794264, "查验玩家身份，带领好人胜利", "每晚查验一名玩家的身份"),
    Witch(4, "女巫", R.mipmap.game_role_witch_bottom, R.mipmap.game_role_witch_portrait, R.mipmap.game_role_witch_landscape, R.mipmap.game_role_witch_flag, -5282315, "救好人，毒狼人，带领好人胜利", "有一瓶救人解药和一瓶毒人毒药"),
    Hunter(5, "猎人", R.mipmap.game_role_hunter_bottom, R.mipmap.game_role_hunter_portrait, R.mipmap.game_role_hunter_landscape, R.mipmap.game_role_hunter_flag, -1530304, "找出狼人，带领好人胜利", "非女巫毒死，死后能开枪带走一人"),
    /**
     * Good reuses Unknown's bottom and portrait images and has a flag of its own, so it can show a
     * player as being on the good side without naming the exact role.
     */
    Good(6, "好人", R.mipmap.game_role_unknown_bottom, R.mipmap.game_role_unknown_portrait, 0, R.mipmap.game_role_good_flag, 0, "", ""),
    Guard(7, "守卫", R.mipmap.game_role_guard_bottom, R.mipmap.game_role_guard_portrait, R.mipmap.game_role_guard_landscape, R.mipmap.game_role_guard_flag, -8466968, "守护关键好人，找到狼人并投死", "每天晚上可以守护任意一名存活角色，但不能连续两晚守护同一名角色"),
    Knight(8, "骑士", R.mipmap.game_role_knight_bottom, R.mipmap.game_role_knight_portrait, R.mipmap.game_role_knight_landscape, R.mipmap.game_role_knight_flag, -10926640, "决斗狼人，带领好人胜利", "决斗到狼人对方死，否则自己死"),
    WhiteWolf(9, "白狼王", R.mipmap.game_role_white_wolf_bottom, R.mipmap.game_role_white_wolf_portrait, R.mipmap.game_role_white_wolf_landscape, R.mipmap.game_role_white_wolf_flag, -10926640, "同狼人，杀掉所有神或者所有民", "自曝可以带走一位玩家"),
    Idiot(10, "白痴", R.mipmap.game_role_idiot_bottom, R.mipmap.game_role_idiot_portrait, R.mipmap.game_role_idiot_landscape, R.mipmap.game_role_idiot_flag, -14233503, "仔细听发言辨别逻辑，识别并投出狼人", "被公投出局可免死亡一次，继续发言"),
    GraveKeeper(11, "守墓人", R.mipmap.game_role_grave_keeper_bottom, R.mipmap.game_role_grave_keeper_portrait, R.mipmap.game_role_grave_keeper_landscape, R.mipmap.game_role_grave_keeper_flag, -14233503, "仔细听发言辨别逻辑，识别并投出狼人", "每晚可以知道上一个白天被公投出局的玩家是好人还是狼人"),
    Gargoyle(12, "石像鬼", R.mipmap.game_role_gargoyle_bottom, R.mipmap.game_role_gargoyle_portrait, R.mipmap.game_role_gargoyle_landscape, R.mipmap.game_role_gargoyle_flag, -2602677, "藏好自己，刀死所有神或所有民", "和其他狼人不互知身份，每晚可以查验一名其他玩家的具体身份。当其他狼人出局后，才可在夜间刀人。"),
    WolfBeauty(13, "狼美人", R.mipmap.game_role_wolf_beauty_bottom, R.mipmap.game_role_wolf_beauty_portrait, R.mipmap.game_role_wolf_beauty_landscape, R.mipmap.game_role_wolf_beauty_flag, -2602677, "藏好自己，刀死所有神或所有民", "除狼人能力外，每晚可魅惑一名玩家，当狼美人死亡时（非骑士决斗），当晚被魅惑的玩家随之殉情。"),
    /**
     * Audience uses 99 rather than the next number in the sequence, so server values are not
     * contiguous and cannot be used as an index into values().
     */
    Audience(99, "观众", R.mipmap.game_role_unknown_bottom, R.mipmap.game_role_unknown_portrait, 0, 0, 0, "", "");//观众

    /**
     * Key used by find and isWolf, and the value stored in Player.role.
     */
    public int server_value;//服务器相关定义
    public String role_name;
    public String destination;
    public String skill;//角色的技能描述
    public int bottomResId;//游戏中所对应的底部角色头像
    public int portraitResId;//游戏中所对应的角色大头像
    public int landscapeResId;//游戏中所对应的角色立绘
    public int flagResId;
    public int color;//底部角色头像的背景框颜色

    /**
     * Goal text and skill text come last in the argument list, even though the fields are declared
     * in a different order.
     */
    GameRole(int server_value, String role_name, int bottomResId, int portraitResId, int landscapeResId, int flagResId, int color, String destination, String skill) {
        this.server_value = server_value;
        this.role_name = role_name;
        this.destination = destination;
        this.skill = skill;
        this.bottomResId = bottomResId;
        this.portraitResId = portraitResId;
        this.landscapeResId = landscapeResId;
        this.flagResId = flagResId;
        this.color = color;
    }

    /**
     * Scans values() through CollectionUtil.findArrayMatch. The comparator returns zero only when
     * a constant's server_value equals role, and a null result becomes Unknown. For example,
     * find(13) gives WolfBeauty and find(50) gives Unknown.
     */
    public static GameRole find(int role) {

        GameRole roleObj = CollectionUtil.findArrayMatch(GameRole.values(), role, new Comparator2<GameRole, Integer>() {
            @Override
            public int compare(GameRole o1, Integer serverValue) {
                return o1.server_value - role;
            }
        });

        return roleObj == null ? Unknown : roleObj;
    }

    /**
     * Compares the raw int with the server values of Wolf (2) and WhiteWolf (9) only. For example,
     * isWolf(12) and isWolf(13) return false.
     */
    public static boolean isWolf(int role) {
        return role == Wolf.server_value || role == WhiteWolf.server_value;
    }

    /**
     * Checks membership in a fixed list of nine roles. Unknown, Wolf, WhiteWolf, Gargoyle,
     * WolfBeauty and Audience all return false.
     */
    public boolean isGood() {
        return CollectionUtil.containsIdentity(new GameRole[]{Citizen, Prophet, Witch, Hunter, Good, Guard, Knight, Idiot, GraveKeeper}, this);
    }

    @Override
    public String toString() {
        // Text for logs that dumps every field, including the raw resource IDs.
        return "GameRole{" +
                "server_value=" + server_value +
                ", role_name='" + role_name + '\'' +
                ", destination='" + destination + '\'' +
                ", skill='" + skill + '\'' +
                ", bottomResId=" + bottomResId +
                ", portraitResId=" + portraitResId +
                ", landscapeResId=" + landscapeResId +
                ", flagResId=" + flagResId +
                ", color=" + color +
                '}';
    }
}
