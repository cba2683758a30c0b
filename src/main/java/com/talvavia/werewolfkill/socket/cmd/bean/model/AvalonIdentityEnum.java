/*
 * Avalon role table that gives each role a one-character label, a background colour and a numeric
 * identity code. Blue-side roles share one colour and red-side roles another. findIdentity maps a
 * code back to its role. The two role-list helpers build their arrays through except, which
 * removes chosen constants from values() and keeps declaration order.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import android.graphics.Color;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

/**
 * 阿瓦隆角色身份
 */
@AntiProGuard
public enum AvalonIdentityEnum {

    Blue("蓝", Color.parseColor("#4597FF"), 1),
    Red("红", Color.parseColor("#F2384D"), 2),
    Merlin("梅", Color.parseColor("#4597FF"), 3),
    Percival("派", Color.parseColor("#4597FF"), 4),
    Loyal("忠", Color.parseColor("#4597FF"), 5),
    Morgana("莫", Color.parseColor("#F2384D"), 6),
    Assassin("刺", Color.parseColor("#F2384D"), 7),
    Oberon("奥", Color.parseColor("#F2384D"), 8),
    Claws("爪", Color.parseColor("#F2384D"), 9),
    BlackBoss("黑", Color.parseColor("#F2384D"), 10);


    public String res_text; // 显示名字
    public int bgColor;     // 背景色
    public int identityValue;   // 对应身份值

    AvalonIdentityEnum(String text, int bgColor, int identityValue) {
        this.res_text = text;
        this.bgColor = bgColor;
        this.identityValue = identityValue;
    }

    /**
     * The result array is sized values().length minus exceptList.length, so exceptList must hold
     * distinct constants. For example, excluding Oberon, Claws and BlackBoss leaves 7 of the 10
     * roles.
     */
    private static AvalonIdentityEnum[] except(AvalonIdentityEnum... exceptList) {
        AvalonIdentityEnum[] list = values();
        AvalonIdentityEnum[] result = new AvalonIdentityEnum[list.length - exceptList.length];

        int index = 0;
        for (int i = 0, len = list.length; i < len; i++) {
            if (!CollectionUtil.containsIdentity(exceptList, list[i])) {
                result[index] = list[i];
                index++;
            }
        }

        return result;
    }

    /**
     * 通过身份识别码找到对应枚举身份
     *
     * @param identity 身份识别码
     * @return 枚举身份
     */
    public static AvalonIdentityEnum findIdentity(int identity) {
        // Scans values() in a straight line and returns null when no role has the code, for
        // example 0 or 11.
        for (int i = 0; i < AvalonIdentityEnum.values().length; i++) {
            AvalonIdentityEnum item = CollectionUtil.getElement(AvalonIdentityEnum.values(), i);
            if (item != null && item.identityValue == identity) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据游戏类型返回对应的角色
     */
    public static AvalonIdentityEnum[] getRoleByGameType(GameType gameType) {
        // A null type, or any type other than AVALON_FAST, gets all ten roles. AVALON_FAST drops
        // Oberon, Claws and BlackBoss.
        if (gameType == null) return AvalonIdentityEnum.values();
        switch (gameType) {
            case AVALON_FAST:
                return except(Oberon, Claws, BlackBoss);
            default:
                return AvalonIdentityEnum.values();
        }
    }

    /**
     * 根据不同的人数返回对应的角色
     */
    public static AvalonIdentityEnum[] getRoleByPlayerList(int count) {
        // Counts 6 to 10 each drop a different part of Oberon, Claws and BlackBoss: 6 drops all
        // three, 7 keeps Oberon, 8 keeps Claws, 9 keeps BlackBoss and 10 drops only Claws. Any
        // other count gets all ten roles.
        switch (count) {
            case 6:
                return except(Oberon, Claws, BlackBoss);
            case 7:
                return except(Claws, BlackBoss);
            case 8:
                return except(Oberon, BlackBoss);
            case 9:
                return except(Oberon, Claws);
            case 10:
                return except(Claws);
            default:
                return values();
        }
    }

}
