/*
 * Maps the gift switch to the numeric codes 1 (YES) and 2 (NO).
 */
package com.talvavia.werewolfkill.view.family.mine.model;

public enum AllowGiftsEnum {
    YES(1),
    NO(2);

    public int value;

    AllowGiftsEnum(int value) {
        this.value = value;
    }

    /**
     * True only for 1; 2, 0 or any other code counts as not allowed.
     */
    public static boolean isAllowed(int armor) {
        return armor == YES.value;
    }
}
