/*
 * Maps gender codes 1, 2 and 0 to Man, Woman and Null, each with a short name, a display label and
 * an icon.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

public enum GenderEnum {

    Man(1, ResUtil.getString(R.string.gender_male), ResUtil.getString(R.string.user_gender_male), R.mipmap.gender_man_icon),
    Woman(2, ResUtil.getString(R.string.gender_female), ResUtil.getString(R.string.user_gender_female), R.mipmap.gender_woman_icon),
    Null(0, "", ResUtil.getString(R.string.gender_undefined), 0),
    ;

    /**
     * Scans all constants for the code; an unknown code such as 5 falls back to Null, so this
     * never returns null.
     */
    public static GenderEnum fromCode(final int code){
        GenderEnum result;

        GenderEnum[] values = values();
        result = CollectionUtil.findArrayFiltered(values, new Filter<GenderEnum>() {
            @Override
            public boolean accept(GenderEnum ge) {
                return ge.code == code;
            }
        });

        if(result == null){
            result = Null;
        }
        return result;
    }

    /**
     * Null takes its name as a literal, while its label still comes from a string resource like
     * the others.
     */
    GenderEnum(int code, String name, String label, int iconRes){
        this.code = code;
        this.name = name;
        this.label = label;
        this.iconRes = iconRes;
    }

    public int code;
    public String name;
    public String label;
    public int iconRes;


    public String getLabel() {
        return label;
    }

    public boolean isMan(){
        return this == Man;
    }
}
