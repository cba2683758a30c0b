/*
 * Holds a Gson-mapped party-mode game configuration: a version string plus a Config tree of tags,
 * roles, modes, camps, winning camps and per-mode limits. Lookups search the lists inside config
 * by id; getCamp, getMode and getWinCampInfo first consult a private HashMap cache and store only
 * successful finds, while getRole scans every time. Caches are filled lazily and never cleared
 * here, so a result once found keeps being returned for that id even if config is later replaced.
 * Most lookups read config without a null check, so config must be populated before they are
 * called.
 */
package com.talvavia.werewolfkill.bean.config;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.view.torvino.bean.BloodTwCamp;
import com.talvavia.werewolfkill.view.torvino.bean.BloodTwCampType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Same lookup and cache rules as TorviNoConfig, and Role defaults use the blood tower camp
 * enums.
 */
public class PartyWolfConfig {

    /**
     * Version digest string from the payload; stays empty when the JSON omits it.
     */
    @SerializedName("md5_version")
    public String md5Version = "";

    /**
     * Left null when the JSON has no config object; only getMode tolerates that.
     */
    @SerializedName("config")
    public Config config;

    /**
     * Id-to-object caches for getCamp, getWinCampInfo and getMode; misses are not cached, so an
     * unknown id rescans its list on every call.
     */
    private final Map<Integer, PartyWolfConfig.Camp> campCache = new HashMap<>();
    private final Map<Integer, PartyWolfConfig.WinCampInfo> winCampCache = new HashMap<>();
    private final Map<Integer, PartyWolfConfig.Mode> modeCache = new HashMap<>();

    public static class PartyWolfCommonConfig {
        @SerializedName("name_list")
        public List<String> nameList = new ArrayList<>();

        @SerializedName("day_bg")
        public String dayBg = "";

        @SerializedName("night_bg")
        public String nightBg = "";
    }

    public static class Config {

        @SerializedName("common")
        public PartyWolfConfig.PartyWolfCommonConfig common = new PartyWolfConfig.PartyWolfCommonConfig();

        @SerializedName("tag_list")
        public List<PartyWolfConfig.Tag> tagList = new ArrayList<>();

        @SerializedName("role_list")
        public List<PartyWolfConfig.Role> roleList = new ArrayList<>();

        @SerializedName("mode_list")
        public List<PartyWolfConfig.Mode> modeList = new ArrayList<>();

        @SerializedName("camp_list")
        public List<PartyWolfConfig.Camp> campList = new ArrayList<>();

        @SerializedName("win_camp_list")
        public List<PartyWolfConfig.WinCampInfo> winCampList = new ArrayList<>();

        /**
         * Outer key names a limit group such as "create_room", inner key is a mode number written
         * as a string, and the value is the limit.
         */
        @SerializedName("limit_list")
        public Map<String, Map<String, Integer>> limitList = new HashMap<>();
    }

    public static class Camp {

        @SerializedName("id")
        public int campId;

        @SerializedName("name")
        public String name;

        @SerializedName("bg_color")
        public List<String> bgColors = new ArrayList<>();

        @SerializedName("selected_color")
        public String selectedColor = "";

        @SerializedName("role_bg")
        public String roleBg = "";
    }

    public static class CampRoleRatioInfo {
    }

    /**
     * One fixed role entry with its count, used as the value lists in Mode.fixedCampRoleRatio.
     */
    public static class FixedCampRoleRatioInfo {
        @SerializedName("role")
        public int role;

        @SerializedName("num")
        public int num;
    }

    public static class Mode {
        @SerializedName("game_type")
        public int gameType;

        /**
         * Defaults to 1 when absent; distinct from gameType, which is the field getMode matches
         * on.
         */
        @SerializedName("mode")
        public int mode = 1;

        @SerializedName("name")
        public String name = "";

        @SerializedName("subtitle")
        public String subtitle = "";

        @SerializedName("icon")
        public String icon = "";

        @SerializedName("evil_channel")
        public boolean evilChannel = false;

        @SerializedName("bg_color")
        public List<String> bgColors = new ArrayList<>();

        @SerializedName("font_bg_color")
        public List<String> fontBgColors = new ArrayList<>();

        @SerializedName("role_introduce_url")
        public String roleIntroduceUrl = "";

        @SerializedName("introduce_h5")
        public String introduceH5 = "";

        /**
         * JSON object keys are strings; Gson converts them to the Integer keys declared here, so a
         * non-numeric key makes parsing fail.
         */
        @SerializedName("camp_role_ratio")
        public Map<Integer, List<PartyWolfConfig.CampRoleRatioInfo>> campRoleRatio = new HashMap<>();

        @SerializedName("fixed_camp_role_ratio")
        public Map<Integer, List<PartyWolfConfig.FixedCampRoleRatioInfo>> fixedCampRoleRatio = new HashMap<>();

        /**
         * Stays true unless the payload sets it.
         */
        @SerializedName("sys_assign_role")
        public boolean sysAssignRole = true;

        @SerializedName("tags")
        public List<Integer> tags = new ArrayList<>();

        @SerializedName("action_table")
        public Map<Integer, List<Integer>> actionTable = new HashMap<>();

        @SerializedName("on_show")
        public boolean onShow = true;

        @SerializedName("bg_img")
        public String bgImg = "";

    }

    public static class Role {
        @SerializedName("id")
        public int roleId;

        @SerializedName("name")
        public String name;

        /**
         * Defaults to the villager camp and the good win side when the JSON leaves these out,
         * because Gson builds the object with its no-argument constructor and keeps these
         * initializers.
         */
        @SerializedName("camp")
        public int camp = BloodTwCamp.Villager.getValue();

        @SerializedName("win_camp")
        public int winCamp = BloodTwCampType.Good.getType();

        @SerializedName("skill_desc")
        public String skillDesc;

        @SerializedName("bg_color")
        public List<String> bgColors = new ArrayList<>();
    }

    public static class WinCampInfo {
        @SerializedName("id")
        public int campId;

        @SerializedName("name")
        public String name;

        /**
         * Mode numbers this winning camp applies to; empty by default.
         */
        @SerializedName("mode")
        public List<Integer> modes = new ArrayList<>();

        @SerializedName("win_cond_desc")
        public String winCondDesc;
    }

    public static class Tag {
        @SerializedName("id")
        public int tagId = 0;

        @SerializedName("name")
        public String name = "";

        @SerializedName("type")
        public int type = 0;

        @SerializedName("bg_color")
        public List<String> bgColors = new ArrayList<>();

        /**
         * Types 0, 1 and -1 are the only values tested; any other type satisfies none of these
         * predicates.
         */
        public boolean isTypeZero() {
            return type == 0;
        }

        public boolean isTypeOne() {
            return type == 1;
        }

        /**
         * Type -1 splits two ways: id -100 is the locked special tag and any other id counts as
         * custom, so exactly one of isSpecialLocked and isCustom holds whenever type is -1.
         */
        public boolean isSpecialLocked() {
            return type == -1 && tagId == -100;
        }

        public boolean isCustom() {
            // 非特殊的 tag_type=-1 当做自定义进行处理
            return type == -1 && tagId != -100;
        }

        /**
         * Checks only the id, whatever the type.
         */
        public boolean isTagIdNinetyNine() {
            return tagId == 99;
        }
    }

    /**
     * Checks the cache, then scans campList for the first matching campId and caches it; returns
     * null when no camp matches and throws NullPointerException if config is null.
     */
    public PartyWolfConfig.Camp getCamp(int campId) {
        PartyWolfConfig.Camp camp = campCache.get(campId);
        if (camp == null) {
            for (PartyWolfConfig.Camp p : config.campList) {
                if (p.campId == campId) {
                    camp = p;
                    campCache.put(campId, camp);
                    break;
                }
            }
        }
        return camp;
    }

    /**
     * Reads the "create_room" group and looks up the mode as a string key; for mode 3 it reads
     * entry "3", and a missing group or entry yields 0.
     */
    public int getCreateRoomLimit(int mode) {
        Map<String, Integer> createRoom = config.limitList.get("create_room");
        Integer value = null;
        if (createRoom != null) {
            value = createRoom.get(String.valueOf(mode));
        }
        return value != null ? value : 0;
    }

    /**
     * Matches modeId against each Mode's gameType, not its mode field, so a Mode with gameType 5
     * and mode 1 is found by getMode(5); a null config or modeList returns null without caching.
     */
    public PartyWolfConfig.Mode getMode(int modeId) {
        PartyWolfConfig.Mode mode = modeCache.get(modeId);
        if (mode == null) {
            if (config != null && config.modeList != null) {
                for (PartyWolfConfig.Mode item : config.modeList) {
                    if (item.gameType == modeId) {
                        mode = item;
                        modeCache.put(modeId, mode);
                        break;
                    }
                }
            }
        }
        return mode;
    }

    /**
     * Returns the first role with the id by a linear scan with no caching, or null if none
     * matches.
     */
    public PartyWolfConfig.Role getRole(int roleId) {
        for (int i = 0; i < config.roleList.size(); i++) {
            PartyWolfConfig.Role value = config.roleList.get(i);
            if (value.roleId == roleId) {
                return value;
            }
        }
        return null;
    }

    /**
     * Same cache-then-scan flow as getCamp, over winCampList; returns null for unknown ids.
     */
    public PartyWolfConfig.WinCampInfo getWinCampInfo(int campId) {
        PartyWolfConfig.WinCampInfo winCampInfo = winCampCache.get(campId);
        if (winCampInfo == null) {
            for (PartyWolfConfig.WinCampInfo winCamp : config.winCampList) {
                if (winCamp.campId == campId) {
                    winCampInfo = winCamp;
                    winCampCache.put(campId, winCampInfo);
                    break;
                }
            }
        }
        return winCampInfo;
    }
}
