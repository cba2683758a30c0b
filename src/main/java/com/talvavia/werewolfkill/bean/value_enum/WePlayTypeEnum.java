package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.StringUtil;

import java.util.ArrayList;
import java.util.List;

public enum WePlayTypeEnum {

    WePlay_Type_Wolfkill(0, "wolfkill"),
    WePlay_Type_Bombcat(1, "bombcat"),
    WePlay_Type_Torvino(2, "torvino"),
    ;

    public int id;
    public String key;

    WePlayTypeEnum(int id, String key){
        this.id = id;
        this.key = key;
    }

    
    /**
     * Puts the given type first, then the others in the cycle wolfkill, bombcat, torvino. For
     * example, "bombcat" gives bombcat, torvino, wolfkill. A key that matches none of the three
     * returns an empty list.
     */
    public static List<WePlayTypeEnum> orderByPreference(String preferenceKey){
        List<WePlayTypeEnum> result = new ArrayList<>();

        if(StringUtil.equalsStr(preferenceKey, WePlay_Type_Wolfkill.key)){
            result.add(WePlay_Type_Wolfkill);
            result.add(WePlay_Type_Bombcat);
            result.add(WePlay_Type_Torvino);
        }else if(StringUtil.equalsStr(preferenceKey, WePlay_Type_Bombcat.key)){
            result.add(WePlay_Type_Bombcat);
            result.add(WePlay_Type_Torvino);
            result.add(WePlay_Type_Wolfkill);
        }else if(StringUtil.equalsStr(preferenceKey, WePlay_Type_Torvino.key)){
            result.add(WePlay_Type_Torvino);
            result.add(WePlay_Type_Wolfkill);
            result.add(WePlay_Type_Bombcat);
        }

        return result;
    }
}
