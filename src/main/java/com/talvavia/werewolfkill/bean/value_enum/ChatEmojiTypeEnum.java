/*
 * Lists chat emoji categories, each with an id from 0 to 3 and a string code.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import java.util.ArrayList;
import java.util.List;

public enum ChatEmojiTypeEnum {

    Emoji_Type_Normal(0, "normal"),
    Emoji_Type_Favorite(1, "favorite"),
    Emoji_Type_Hot(2, "hot"),
    Emoji_Type_other(3, "other"),
    ;

    /**
     * Builds a new list on every call in the order normal, favorite, hot, other, so a caller can
     * change it without affecting other callers.
     */
    public static List<ChatEmojiTypeEnum> getAll(){
        List<ChatEmojiTypeEnum> result = new ArrayList<>();

        result.add(Emoji_Type_Normal);
        result.add(Emoji_Type_Favorite);
        result.add(Emoji_Type_Hot);
        result.add(Emoji_Type_other);

        return result;
    }

    ChatEmojiTypeEnum(int id, String code){
        this.id = id;
        this.code = code;
    }

    public int id;
    public String code;


}
