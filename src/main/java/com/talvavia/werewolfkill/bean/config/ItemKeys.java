/*
 * Makes item keys by joining type and id with an underscore, so type 3 and id 7 give "3_7".
 */
package com.talvavia.werewolfkill.bean.config;

public final class ItemKeys {

    public static String keyOfItem(AppConfig.ItemBean item) {
        return keyOf(item.getType(), item.getId());
    }

    public static String keyOf(int type, int id) {
        return type + "_" + id;
    }
}
