/*
 * Defines the five wedding roles, each pairing a numeric roleValue with a display name, an icon
 * drawable and a text color.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import android.graphics.Color;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

/**
 * 婚宴身份
 */

public enum WeddingRoleEnum {
    Role_1(1, R.string.groom, R.drawable.icon_marry_role_groom_flag, Color.WHITE),  //新郎
    Role_2(2, R.string.bride, R.drawable.icon_marry_role_groom_flag, Color.WHITE),  //新娘
    Role_3(3, R.string.support, R.drawable.icon_marry_role_support_flag, 0xFFA46600),  //证婚人
    Role_4(4, R.string.groomsmen, R.drawable.icon_marry_role_best_man_bg, Color.WHITE),  //伴郎
    Role_5(5, R.string.brideswoman, R.drawable.icon_marry_role_best_man_bg, Color.WHITE),//伴娘
    ;

    public int roleValue;  //身份标识
    public String name;  //身份名称
    public int iconRes;
    public int color;

    WeddingRoleEnum(int roleValue, int roleNameRes, int iconRes, int color) {
        this.roleValue = roleValue;
        // The name is resolved from a string resource once, when the enum class is initialized, so
        // ResUtil must be able to supply strings before any constant is first used.
        this.name = ResUtil.getString(roleNameRes);
        this.iconRes = iconRes;
        this.color = color;
    }
}
