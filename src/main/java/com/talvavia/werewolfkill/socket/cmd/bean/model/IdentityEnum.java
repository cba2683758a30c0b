package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

/**
 * Icons and labels for role selection buttons. except keeps declaration order, so reordering
 * constants reorders every filtered list.
 */
@AntiProGuard
public enum IdentityEnum {
    Wolf(2131624593, 2131624594, "狼"),
    Hao(2131624354, 2131624355, "好"),
    Shen(2131624862, 2131624863, "神"),
    Min(2131624650, 2131624651, "民"),
    Jin(2131624587, 2131624588, "金"),
    Yin(2131625028, 2131625029, "银"),
    Yu(2131625030, 2131625031, "预"),
    Nv(2131624686, 2131624687, "女"),
    Lie(2131624602, 2131624603, "猎"),
    Shou(2131624866, 2131624867, "守"),
    Knight(2131624589, 2131624590, "骑"),
    WhiteWolf(2131625022, 2131625023, "白狼"),
    Idiot(2131624572, 2131624573, "痴"),
    GraveKeeper(2131624345, 2131624346, "墓"),
    Gargoyle(2131624299, 2131624300, "鬼"),
    WolfBeauty(2131625024, 2131625025, "美"),
    WolfBeautyCharm(2131625026, 2131625027, "魅");


    public int res_id_unselected;//未选中图标
    public int res_id_selected;//选中图标
    public String res_text;//角色字符绘制在角色选择按钮上

    IdentityEnum(int res_id_unselected, int res_id_selected, String res_text) {
        this.res_id_unselected = res_id_unselected;
        this.res_id_selected = res_id_selected;
        this.res_text = res_text;
    }

    /**
     * Returns all values except the given ones, in declaration order. excludes must be distinct
     * members, because the array is sized by their count; duplicates would leave null slots at the
     * end.
     */
    private static IdentityEnum[] except(IdentityEnum... excludes) {

        final IdentityEnum[] values = IdentityEnum.values();

        IdentityEnum[] result = new IdentityEnum[values.length - excludes.length];

        // j advances only on kept values, so result fills without gaps.
        for (int i = 0, j = 0; i < values.length; i++) {
            final IdentityEnum value = values[i];

            if (!CollectionUtil.containsIdentity(excludes, value)) {
                result[j++] = value;
            }
        }

        return result;

    }

    /**
     * Null, or any type not listed below, gets every identity.
     */
    public static IdentityEnum[] getRoleByGameType(GameType gameType) {

        if (gameType == null) {
            return IdentityEnum.values();
        }

        switch (gameType) {
            case NORMAL_9:
            case SHERIFF_10:
            case NEW_9_MIX_MIC:
                // 17 values minus 8 excluded leaves 9, Wolf through Lie.
                return except(
                        Shou,
                        Knight,
                        WhiteWolf,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            case GUARD_12:
                return except(
                        Knight,
                        WhiteWolf,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            case KNIGHT_12:
                return except(
                        Lie,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            case NORMAL_12:
                return except(
                        Shou,
                        Knight,
                        WhiteWolf,
                        GraveKeeper,
                        Gargoyle,
                        WolfBeauty,
                        WolfBeautyCharm);
            case GARGOYLE_12:
                return except(
                        Shou,
                        Knight,
                        WhiteWolf,
                        Idiot,
                        WolfBeauty,
                        WolfBeautyCharm);
            // Keeps Shou, Knight, WolfBeauty and WolfBeautyCharm; 12 identities remain.
            case WOLFBEAUTY_12:
                return except(
                        Lie,
                        Idiot,
                        GraveKeeper,
                        Gargoyle,
                        WhiteWolf);
            // Excludes 9, leaving 8 identities, with neither Nv nor Lie.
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

        return IdentityEnum.values();
    }
}
