/*
 * Supplies the set of identity marker buttons, each with an unselected icon, a selected icon and
 * the short text drawn on it. getRoleByGameType picks which markers apply to a given game mode by
 * removing the ones that mode does not use. The private helper except does the removal and keeps
 * the declaration order. Seventeen constants are declared, and every mode starts from that full
 * list.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

@AntiProGuard
public enum IdentityEnum {
    Wolf(R.mipmap.identity_wolf_res_id_unselected, R.mipmap.identity_wolf_res_id_selected, "狼"),
    Hao(R.mipmap.identity_hao_res_id_unselected, R.mipmap.identity_hao_res_id_selected, "好"),
    Shen(R.mipmap.identity_shen_res_id_unselected, R.mipmap.identity_shen_res_id_selected, "神"),
    Min(R.mipmap.identity_min_res_id_unselected, R.mipmap.identity_min_res_id_selected, "民"),
    Jin(R.mipmap.identity_jin_res_id_unselected, R.mipmap.identity_jin_res_id_selected, "金"),
    Yin(R.mipmap.identity_yin_res_id_unselected, R.mipmap.identity_yin_res_id_selected, "银"),
    Yu(R.mipmap.identity_yu_res_id_unselected, R.mipmap.identity_yu_res_id_selected, "预"),
    Nv(R.mipmap.identity_nv_res_id_unselected, R.mipmap.identity_nv_res_id_selected, "女"),
    Lie(R.mipmap.identity_lie_res_id_unselected, R.mipmap.identity_lie_res_id_selected, "猎"),
    Shou(R.mipmap.identity_shou_res_id_unselected, R.mipmap.identity_shou_res_id_selected, "守"),
    Knight(R.mipmap.identity_knight_res_id_unselected, R.mipmap.identity_knight_res_id_selected, "骑"),
    WhiteWolf(R.mipmap.identity_white_wolf_res_id_unselected, R.mipmap.identity_white_wolf_res_id_selected, "白狼"),
    Idiot(R.mipmap.identity_idiot_res_id_unselected, R.mipmap.identity_idiot_res_id_selected, "痴"),
    GraveKeeper(R.mipmap.identity_grave_keeper_res_id_unselected, R.mipmap.identity_grave_keeper_res_id_selected, "墓"),
    Gargoyle(R.mipmap.identity_gargoyle_res_id_unselected, R.mipmap.identity_gargoyle_res_id_selected, "鬼"),
    WolfBeauty(R.mipmap.identity_wolf_beauty_res_id_unselected, R.mipmap.identity_wolf_beauty_res_id_selected, "美"),
    WolfBeautyCharm(R.mipmap.identity_wolf_beauty_charm_res_id_unselected, R.mipmap.identity_wolf_beauty_charm_res_id_selected, "魅");


    public int res_id_unselected;//未选中图标
    public int res_id_selected;//选中图标
    public String res_text;//角色字符绘制在角色选择按钮上

    IdentityEnum(int res_id_unselected, int res_id_selected, String res_text) {
        this.res_id_unselected = res_id_unselected;
        this.res_id_selected = res_id_selected;
        this.res_text = res_text;
    }

    /**
     * Builds an array sized values.length minus excludes.length. This assumes every exclude is a
     * distinct constant. A duplicate would leave trailing slots null, because fewer values are
     * skipped than were subtracted. For example, removing 8 of the 17 constants gives an array of
     * 9.
     */
    private static IdentityEnum[] except(IdentityEnum... excludes) {

        final IdentityEnum[] values = IdentityEnum.values();

        IdentityEnum[] result = new IdentityEnum[values.length - excludes.length];

        // j moves forward only when a value is kept, so the kept markers pack to the front in
        // declaration order.
        for (int i = 0, j = 0; i < values.length; i++) {
            final IdentityEnum value = values[i];

            if (!CollectionUtil.containsIdentity(excludes, value)) {
                result[j++] = value;
            }
        }

        return result;

    }

    /**
     * A null type, or a type with no case below, returns all seventeen markers. Each case removes
     * the markers that mode does not use.
     */
    public static IdentityEnum[] getRoleByGameType(GameType gameType) {

        if (gameType == null) {
            return IdentityEnum.values();
        }

        switch (gameType) {
            // Keeps Wolf through Lie, which gives 9 markers.
            case NORMAL_9:
            case SHERIFF_10:
            case NEW_9_MIX_MIC:
                return except(
                        Shou,
                        Knight,
                        WhiteWolf,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            // Same as the 9-player modes, but keeps Shou as well, which gives 10 markers.
            case GUARD_12:
                return except(
                        Knight,
                        WhiteWolf,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            // Removes Lie but keeps Shou, Knight and WhiteWolf, which gives 11 markers.
            case KNIGHT_12:
                return except(
                        Lie,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            // Keeps Idiot but not Shou, which gives 10 markers.
            case NORMAL_12:
                return except(
                        Shou,
                        Knight,
                        WhiteWolf,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            // Keeps GraveKeeper and Gargoyle, which gives 11 markers.
            case GARGOYLE_12:
                return except(
                        Shou,
                        Knight,
                        WhiteWolf,
                        Idiot,
                        WolfBeauty,
                        WolfBeautyCharm);
            // Removes only five markers, keeping Shou, Knight, WolfBeauty and WolfBeautyCharm,
            // which gives 12.
            case WOLFBEAUTY_12:
                return except(
                        Lie,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WhiteWolf);
            // Removes Nv and Lie along with the advanced roles, leaving Shou as the only special
            // marker: 8 in all.
            case NEW_6:
                return except(
                        Nv,
                        Lie,
                        Knight,
                        WhiteWolf,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
        }

        // Reached for any GameType value that has no case above.
        return IdentityEnum.values();
    }
}
