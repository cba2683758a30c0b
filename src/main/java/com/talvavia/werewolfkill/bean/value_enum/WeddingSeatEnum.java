/*
 * Maps the three special wedding seats to seat numbers and labels, and tests whether a given seat
 * number is one of them.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

/**
 * 婚宴座位
 */
public enum WeddingSeatEnum {
    M(1, ResUtil.getString(R.string.groom)),
    F(6, ResUtil.getString(R.string.bride)),
    C(0, ResUtil.getString(R.string.support)),
    ;

    public int seatValue;
    public String name;

    WeddingSeatEnum(int seatValue, String name) {
        this.seatValue = seatValue;
        this.name = name;
    }

    /**
     * True only for seat numbers 1, 6 and 0; for example 3 returns false.
     */
    public static boolean isValidSeat(int seatValue) {
        return isMaleOrFemale(seatValue) || seatValue == C.seatValue;
    }

    public static boolean isMaleOrFemale(int seatValue) {
        return seatValue == M.seatValue || seatValue == F.seatValue;
    }
}
