/*
 * Describes family roles by level 1 to 4, each with a name, color, frame, icon and description.
 * Names and descriptions are read from string resources once in the constructor when the enum
 * initializes, while the other three stay as resource ids.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

public enum FamilyRoleEnum {

    Role_1(1, R.string.family_role_1, 0, 0, R.drawable.icon_role_1, R.string.family_role_1_descr),
    Role_2(2, R.string.family_role_2, R.mipmap.family_role_role_2_color, R.drawable.role_tag_bg_2, R.drawable.icon_role_2, R.string.family_role_2_descr),
    Role_3(3, R.string.family_role_3, R.mipmap.family_role_role_3_color, R.drawable.role_tag_bg_3, R.drawable.icon_role_3, R.string.family_role_3_descr),
    Role_4(4, R.string.family_role_4, R.mipmap.family_role_role_4_color, R.drawable.role_tag_bg_4, R.drawable.icon_role_4, R.string.family_role_4_descr),

    ;

    /**
     * Matches the id against each role's level field. An id outside 1 to 4 gets no fallback here,
     * unlike GenderEnum.fromCode, so callers receive whatever findArrayFiltered returns for no
     * match.
     */
    public static FamilyRoleEnum fromId(final int id){
        final FamilyRoleEnum[] values = FamilyRoleEnum.values();
        return CollectionUtil.findArrayFiltered(values, new Filter<FamilyRoleEnum>() {
            @Override
            public boolean accept(FamilyRoleEnum data) {
                return data.level == id;
            }
        });
    }

    public int level;
    public String name;
    public int colorRes;
    public int frameRes;
    public int iconRes;
    public String description;

    FamilyRoleEnum(int level, int nameRes, int colorRes, int frameRes, int iconRes, int description){
        this.level = level;

        this.name = ResUtil.getString(nameRes);
        this.colorRes = colorRes;
        this.frameRes = frameRes;
        this.iconRes = iconRes;
        this.description = ResUtil.getString(description);
    }
}
