/*
 * Numbers gift types from Null at 0 to Multiple at 7, each with a tag field; no id lookup is
 * defined here.
 */
package com.talvavia.werewolfkill.bean.value_enum;

public enum GiftTypeEnum {

    Null(0, ""),
    Gif(1, ""),
    Lottie(2, ""),
    LottieZip(3, ""),
    SVGA(4, ""),
    Video(5, ""),
    Vap(6, ""),
    Multiple(7, ""),
    ;

    GiftTypeEnum(int id, String tag){
        this.id = id;
        this.tag = tag;
    }

    public int id;
    public String tag;

}
