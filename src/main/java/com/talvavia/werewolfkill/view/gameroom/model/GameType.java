/*
 * Catalogue of game modes, each tying a server-side type number to a player count, a display name
 * and two image resources. Built-in modes are found by that number through find, while blood tower
 * and party wolf modes are recognized through mode lists held by BTConfigProvider and
 * PartyWolfConfigProvider. The static checks that read a provider ask it to refresh when its value
 * or config is null, and then answer as if the number were not listed. Instance checks classify
 * the fixed constants, such as which ones isGameTypeMixMic or isGameTypeBong accept.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig;
import com.talvavia.werewolfkill.provider.BTConfigProvider;
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider;

public enum GameType {

    /**
     * Server values are all distinct, so find can match at most one constant for any number.
     */
    NEW_6(5, 6, "6人新手局", R.mipmap.game_type_new_6_camp_red, R.drawable.game_type_new_6_type_bg),
    NEW_9_MIX_MIC(3, 9, "9人插麦局", R.mipmap.game_type_new_9_mix_mic_camp_red, R.drawable.game_type_new_9_mix_mic_type_bg),
    NORMAL_9(1, 9, "9人标准局", R.mipmap.game_type_new_9_mix_mic_camp_red, R.drawable.game_type_normal_9_type_bg),
    SHERIFF_10(4, 10, "10人上警局", R.mipmap.game_type_sheriff_10_camp_red, R.drawable.game_type_sheriff_10_type_bg),
    GUARD_12(2, 12, "12人守卫局", R.mipmap.game_type_guard_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    KNIGHT_12(6, 12, "12人骑士局", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    NORMAL_12(7, 12, "12人标准局", R.mipmap.game_type_normal_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    GARGOYLE_12(8, 12, "12人石像鬼", R.mipmap.game_type_gargoyle_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    WOLFBEAUTY_12(9, 12, "12人狼美人", R.mipmap.game_type_wolfbeauty_12_camp_red, R.drawable.game_type_guard_12_type_bg),

    //血塔模式
    BLOOD_TOWER(101, 13, "自定义模式", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    BLOOD_TOWER_MOON(102, 13, "残月高悬", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    BLOOD_TOWER_VIOLET(103, 13, "教派紫罗兰", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    BLOOD_TOWER_AVALON(899, 13, "阿瓦隆", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    /**
     * find returns this constant for any number that matches no constant here but is listed in the
     * blood tower config, so the returned value 999 need not equal the number asked for.
     */
    BLOOD_TOWER_OTHER(999, 13, "其他", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),

    /**
     * find has no party wolf config fallback, so a party wolf number outside 1001 to 1005 gives
     * null there.
     */
    PARTY_WOLF_HUNT(1001, 13, "12人预女猎白", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    PARTY_WOLF_GUARD(1002, 13, "12人狼王守卫", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    PARTY_WOLF_KNIGHT(1003, 13, "12人狼美人骑士", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    PARTY_WOLF_GARGOYLE(1004, 13, "12人石像鬼守墓人", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    PARTY_WOLF_CELEBRITY(1005, 13, "12名媛混血儿", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),

    //阿瓦隆
    AVALON_FAST(2050, 6, "阿瓦隆快速局", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    /**
     * isAvalon checks only these two numbers, 2050 and 2051, and isSupportGame accepts both
     * through its fixed list.
     */
    AVALON_NORMAL(2051, 10, "阿瓦隆标准局", R.mipmap.game_type_knight_12_camp_red, R.drawable.game_type_guard_12_type_bg),
    ;

    GameType(int server_type_value, int people_count, String type_name, int campRedId, int typeBgId) {
        this.server_type_value = server_type_value;
        this.people_count  = people_count;
        this.type_name = type_name;
        this.campRedId = campRedId;
        this.typeBgId = typeBgId;
    }

    /**
     * The number compared against incoming game types by find, getRoleConfigForType, isAvalon and
     * isSupportGame.
     */
    public int server_type_value;

    public int people_count;

    public String type_name;

    public int campRedId;

    public int typeBgId;

    /**
     * Compares server values rather than identity, which gives the same answer because the values
     * are distinct. Any constant outside the nine built-in modes, for example AVALON_FAST, falls
     * through to an empty string.
     */
    public String getRoleConfigForType() {
        if (this.server_type_value == NEW_6.server_type_value) {
            return ResUtil.getString(R.string.role_config_new_6);
        } else if (this.server_type_value == NEW_9_MIX_MIC.server_type_value) {
            return ResUtil.getString(R.string.role_config_new_9_mix_mic);
        } else if (this.server_type_value == NORMAL_9.server_type_value) {
            return ResUtil.getString(R.string.role_config_normal_9);
        } else if (this.server_type_value == SHERIFF_10.server_type_value) {
            return ResUtil.getString(R.string.role_config_sheriff_10);
        } else if (this.server_type_value == GUARD_12.server_type_value) {
            return ResUtil.getString(R.string.role_config_guard_12);
        } else if (this.server_type_value == KNIGHT_12.server_type_value) {
            return ResUtil.getString(R.string.role_config_knight_12);
        } else if (this.server_type_value == NORMAL_12.server_type_value) {
            return ResUtil.getString(R.string.role_config_normal_12);
        } else if (this.server_type_value == GARGOYLE_12.server_type_value) {
            return ResUtil.getString(R.string.role_config_gargoyle_12);
        } else if (this.server_type_value == WOLFBEAUTY_12.server_type_value) {
            return ResUtil.getString(R.string.role_config_wolfbeauty_12);
        }
        return "";
    }

    /**
     * Returns the name of the blood tower mode with this number, or an empty string when none
     * matches. The provider value must already be loaded, because getValue() is dereferenced
     * directly here.
     */
    public static String findTorviNoModeName(int gameType) {
        TorviNoConfig.Mode mode = BTConfigProvider.getInstance().getValue().getMode(gameType);
        if(mode != null) {
            return mode.name;
        }
        return "";
    }

    /**
     * Same contract as findTorviNoModeName, but reads the party wolf config.
     */
    public static String findPartyWolfModeName(int gameType) {
        PartyWolfConfig.Mode mode = PartyWolfConfigProvider.getInstance().getValue().getMode(gameType);
        if(mode != null) {
            return mode.name;
        }

        return "";
    }

    /**
     * Returns the built-in constant whose server value equals gameType; if there is none and the
     * loaded blood tower config lists the number, it returns BLOOD_TOWER_OTHER, otherwise null.
     * For example, 102 gives BLOOD_TOWER_MOON directly, while 150 gives BLOOD_TOWER_OTHER only
     * when the config has a mode 150.
     */
    public static GameType find(final int gameType) {
        GameType gameTypeInfo = CollectionUtil.findArrayFiltered(values(), new Filter<GameType>() {
            @Override
            public boolean accept(GameType source) {
                return source.server_type_value == gameType;
            }
        });

        // The chained null checks let find run before the config is loaded and return null then;
        // unlike isTorviNo, no refresh is requested.
        if(gameTypeInfo == null && BTConfigProvider.getInstance().getValue() != null
                && BTConfigProvider.getInstance().getValue().config != null
                && BTConfigProvider.getInstance().getValue().getMode(gameType) != null) {
            gameTypeInfo = GameType.BLOOD_TOWER_OTHER;
        }

        return gameTypeInfo;
    }

    /**
     * Accepts seven of the nine built-in modes; NEW_9_MIX_MIC, NORMAL_9 and every blood tower,
     * party wolf and Avalon constant return false.
     */
    public boolean isGameTypeBong() {
        return this == NEW_6 || this == SHERIFF_10 || this == GUARD_12 ||
                this == KNIGHT_12 || this == NORMAL_12 || this == GARGOYLE_12 || this == WOLFBEAUTY_12;
    }

    public static boolean isAvalon(int gameType) {
        return gameType == AVALON_FAST.server_type_value || gameType == AVALON_NORMAL.server_type_value;
    }

    /**
     * Scans the blood tower mode list for the number. When the provider value or its config is
     * absent, it starts a refresh and returns false, so an early call can report false for a mode
     * that the config does contain.
     */
    public static boolean isTorviNo(int gameType) {
        if(BTConfigProvider.getInstance().getValue() != null && BTConfigProvider.getInstance().getValue().config != null) {
            for(TorviNoConfig.Mode mode: BTConfigProvider.getInstance().getValue().config.modeList) {
                if(mode.gameType == gameType) {
                    return true;
                }
            }
        }
        else {
            // 需要刷新配置
            BTConfigProvider.getInstance().refreshConfig(false, null);
        }

        return false;
    }

    /**
     * Same behaviour as isTorviNo, including the false result while a refresh is pending.
     */
    public static boolean isPartyWolf(int gameType) {
        if(PartyWolfConfigProvider.getInstance().getValue() != null && PartyWolfConfigProvider.getInstance().getValue().config != null) {
            for(PartyWolfConfig.Mode mode: PartyWolfConfigProvider.getInstance().getValue().config.modeList) {
                if(mode.gameType == gameType) {
                    return true;
                }
            }
        }
        else {
            // 需要刷新配置
            PartyWolfConfigProvider.getInstance().refreshConfig(false, null);
        }

        return false;
    }

    /**
     * True if the loaded blood tower config lists the number, or if it is one of the eleven fixed
     * built-in and Avalon numbers. Party wolf numbers are not checked here.
     */
    public static boolean isSupportGame(int gameType) {
        // 血塔模式均支持
        if(BTConfigProvider.getInstance().getValue() != null && BTConfigProvider.getInstance().getValue().config != null) {
            for(TorviNoConfig.Mode mode: BTConfigProvider.getInstance().getValue().config.modeList) {
                if(mode.gameType == gameType) {
                    return true;
                }
            }
        }
        else {
            // 需要刷新配置
            BTConfigProvider.getInstance().refreshConfig(false, null);
        }

        // Reached when the config has no match or is not yet loaded; for example, 7 returns true
        // and 1001 returns false.
        return gameType == GameType.NEW_6.server_type_value || gameType == GameType.NEW_9_MIX_MIC.server_type_value ||
                gameType == GameType.NORMAL_9.server_type_value || gameType == GameType.SHERIFF_10.server_type_value ||
                gameType == GameType.GUARD_12.server_type_value || gameType == GameType.KNIGHT_12.server_type_value ||
                gameType == GameType.NORMAL_12.server_type_value || gameType == GameType.GARGOYLE_12.server_type_value ||
                gameType == GameType.WOLFBEAUTY_12.server_type_value || gameType == GameType.AVALON_FAST.server_type_value ||
                gameType == GameType.AVALON_NORMAL.server_type_value;
    }

    /**
     * Only NEW_6 and NEW_9_MIX_MIC return true; NEW_6 is also accepted by isGameTypeBong.
     */
    public boolean isGameTypeMixMic() {
        return this == NEW_6 || this == NEW_9_MIX_MIC;
    }
}
