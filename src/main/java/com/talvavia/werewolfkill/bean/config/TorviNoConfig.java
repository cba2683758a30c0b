/*
 * Holds a Gson-mapped game configuration: a version string and a Config tree of tags, roles,
 * modes, camps, winning camps, shared backgrounds and legend rules. Camp, mode and win-camp
 * lookups check a private HashMap cache first, then scan the matching list and cache only a hit;
 * role and legend-rule lookups scan on every call. getMode, getLegendRules, getLegendRule and
 * getRolesByModeAndCamp guard against a missing config, while getCamp, getRole and getWinCampInfo
 * expect config to be set. Cached entries are never cleared here, so they outlive a replaced
 * config.
 */
package com.talvavia.werewolfkill.bean.config;

import com.google.gson.annotations.SerializedName;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.view.torvino.bean.BloodTwCamp;
import com.talvavia.werewolfkill.view.torvino.bean.BloodTwCampType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血族塔版本配置
 */

public class TorviNoConfig {

    /**
     * Empty when absent from the payload.
     */
    @SerializedName("md5_version")
    public String md5Version = "";

    /**
     * Null when the payload carries no config object.
     */
    @SerializedName("config")
    public Config config;

    /**
     * Lazily filled by getCamp, getWinCampInfo and getMode; only successful finds are stored, so
     * an unknown id scans its list on each call.
     */
    private final Map<Integer, Camp> campCache = new HashMap<>();
    private final Map<Integer, WinCampInfo> winCampCache = new HashMap<>();
    private final Map<Integer, Mode> modeCache = new HashMap<>();

    public static class BloodCommonConfig {
        @SerializedName("name_list")
        public List<String> nameList = new ArrayList<>();

        @SerializedName("day_bg")
        public String dayBg = "";

        @SerializedName("night_bg")
        public String nightBg = "";
    }

    public static class Config {

        @SerializedName("tag_list")
        public List<Tag> tagList = new ArrayList<>();

        @SerializedName("role_list")
        public List<Role> roleList = new ArrayList<>();

        @SerializedName("mode_list")
        public List<Mode> modeList = new ArrayList<>();

        @SerializedName("camp_list")
        public List<Camp> campList = new ArrayList<>();

        @SerializedName("win_camp_list")
        public List<WinCampInfo> winCampList = new ArrayList<>();

        /**
         * Defaults to an empty BloodCommonConfig when the field is omitted.
         */
        @SerializedName("common")
        public BloodCommonConfig common = new BloodCommonConfig();

        /**
         * Read by getLegendRules and getLegendRule; each rule's exclusiveModes is the list
         * ExclusiveModeFilter checks.
         */
        @SerializedName("legend_rules")
        public List<LegendRuleInfo> legendRules = new ArrayList<>();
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

    public static class Mode {
        @SerializedName("game_type")
        public int gameType;

        @SerializedName("mode")
        public int mode = 1;

        @SerializedName("name")
        public String name = "";

        /**
         * Integer keys are parsed by Gson from the JSON object's string keys; each value lists
         * camp and count pairs.
         */
        @SerializedName("camp_role_ratio")
        public Map<Integer, List<CampRoleRatioInfo>> campRoleRatio = new HashMap<>();

        @SerializedName("role_introduce_url")
        public String roleIntroduceUrl = "";

        @SerializedName("evil_channel")
        public boolean evilChannel = false;

        @SerializedName("icon")
        public String icon = "";

        @SerializedName("bg_color")
        public List<String> bgColors = new ArrayList<>();

        @SerializedName("font_bg_color")
        public List<String> fontBgColors = new ArrayList<>();

        @SerializedName("tags")
        public List<Integer> tags = new ArrayList<>();

        @SerializedName("on_show")
        public boolean onShow = true;

        @SerializedName("bg_img")
        public String bgImg = "";

        @SerializedName("subtitle")
        public String subtitle = "";

        @SerializedName("introduce_h5")
        public String introduceH5 = "";

        /**
         * False unless the payload sets it.
         */
        @SerializedName("offline")
        public boolean offline = false;
    }

    public static class CampRoleRatioInfo {
        @SerializedName("camp")
        public int camp;

        @SerializedName("num")
        public int num;
    }

    public static class Role {
        @SerializedName("id")
        public int roleId;

        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public String icon = "";

        /**
         * Villager camp and good win side are kept as defaults when the JSON omits these fields.
         */
        @SerializedName("camp")
        public int camp = BloodTwCamp.Villager.getValue();

        @SerializedName("win_camp")
        public int winCamp = BloodTwCampType.Good.getType();

        @SerializedName("skill_desc")
        public String skillDesc;

        /**
         * getRolesByModeAndCamp matches this together with camp.
         */
        @SerializedName("mode")
        public int mode;

        @SerializedName("bg_color")
        public List<String> bgColors = new ArrayList<>();

        @SerializedName("tips")
        public String tips = "";

        /**
         * Zero when omitted, since no initializer is given.
         */
        @SerializedName("fake_camp")
        public int fakeCamp;
    }

    public static class WinCampInfo {
        @SerializedName("id")
        public int campId;

        @SerializedName("name")
        public String name;

        @SerializedName("win_cond_desc")
        public String winCondDesc;

        /**
         * Declared as HashMap, so Gson builds a HashMap; empty when the field is absent.
         */
        @SerializedName("super_desc")
        public HashMap<String, String> superDesc = new HashMap<>();
    }

    public static class LegendRuleInfo {
        @SerializedName("id")
        public int ruleId;

        @SerializedName("name")
        public String name;

        @SerializedName("skill_desc")
        public String skillDesc;

        /**
         * Empty by default, and ExclusiveModeFilter rejects a rule whose list is empty.
         */
        @SerializedName("exclusive_mode")
        public List<Integer> exclusiveModes = new ArrayList<>();
    }

    public static class Tag {
        @SerializedName("id")
        public int tagId = 0;

        @SerializedName("type")
        public int type = 0;

        @SerializedName("name")
        public String name = "";

        @SerializedName("bg_color")
        public List<String> bgColors = new ArrayList<>();

        public boolean isTypeOne() {
            return type == 1;
        }

        public boolean isTypeZero(){
            return type == 0;
        }

        /**
         * With type -1, id -100 marks the special locked tag and every other id counts as custom,
         * so these two checks never both hold.
         */
        public boolean isSpecialLocked() {
            return type == -1 && tagId == -100;
        }

        public boolean isCustom() {
            // 非特殊的 tag_type=-1 当做自定义进行处理
            return type == -1 && tagId != -100;
        }
    }

    /**
     * Returns config's own list, so changes by the caller alter the config; when config or the
     * list is missing a fresh empty list is returned and edits to it are lost.
     */
    public List<LegendRuleInfo> getLegendRules() {
        if (config != null && config.legendRules != null) {
            return config.legendRules;
        }
        return new ArrayList<>();
    }

    /**
     * Cache first, then the first matching campId in campList, cached on a hit; null when none
     * matches. Needs a non-null config.
     */
    public Camp getCamp(int campId) {
        Camp camp = campCache.get(campId);
        if (camp == null) {
            for (Camp item : config.campList) {
                if (item.campId == campId) {
                    camp = item;
                    campCache.put(campId, camp);
                    break;
                }
            }
        }
        return camp;
    }

    /**
     * Filters the rule list for ruleId and returns index 0 of the result through
     * CollectionUtil.getAt; nothing is cached, and null is returned when config or the list is
     * missing.
     */
    public LegendRuleInfo getLegendRule(int ruleId) {
        if (config != null && config.legendRules != null) {
            List<LegendRuleInfo> filterList = CollectionUtil.filterList(config.legendRules, new Filter<LegendRuleInfo>() {
                @Override
                public boolean accept(LegendRuleInfo object) {
                    return object.ruleId == ruleId;
                }
            });
            return CollectionUtil.getAt(filterList, 0);
        }
        return null;
    }

    /**
     * Matches modeId against gameType, not the mode field: a Mode with gameType 5 and mode 1 is
     * found by getMode(5). Returns null, uncached, when nothing matches or config is missing.
     */
    public Mode getMode(int modeId) {
        Mode mode = modeCache.get(modeId);
        if (mode == null) {
            if (config != null && config.modeList != null) {
                for (Mode item : config.modeList) {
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
     * Linear scan for the first role with roleId, not cached; null if none. Needs config set.
     */
    public Role getRole(int roleId) {
        for (int i = 0; i < config.roleList.size(); i++) {
            Role value = config.roleList.get(i);
            if (value.roleId == roleId) {
                return value;
            }
        }
        return null;
    }


    /**
     * Builds a new list of every role whose mode and camp both equal the arguments, in list order;
     * empty when nothing matches or config is missing.
     */
    public List<Role> getRolesByModeAndCamp(int mode, int camp) {
        List<Role> roles = new ArrayList<>();
        if (config != null && config.roleList != null) {
            for (int i = 0; i < config.roleList.size(); i++) {
                Role role = config.roleList.get(i);
                if (role.mode == mode && role.camp == camp) {
                    roles.add(role);
                }
            }
        }
        return roles;
    }

    /**
     * Same cache-then-scan pattern as getCamp, over winCampList.
     */
    public WinCampInfo getWinCampInfo(int campId) {
        WinCampInfo winCampInfo = winCampCache.get(campId);
        if (winCampInfo == null) {
            for (TorviNoConfig.WinCampInfo winCamp : config.winCampList) {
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
