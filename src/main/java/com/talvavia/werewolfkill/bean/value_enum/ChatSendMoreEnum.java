/*
 * Defines the photo, share room and gift options of the chat "more" panel, each with a title, a
 * type key and an icon resource. Titles are looked up through ResUtil.getString once, when the
 * enum is first initialized, and are then kept as plain strings.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

import java.util.ArrayList;
import java.util.List;

public enum ChatSendMoreEnum {
    More_Photo(ResUtil.getString(R.string.chat_Photo), "photo", R.drawable.icon_chat_more_photo),
    More_Share_Room(ResUtil.getString(R.string.chat_Share_Room), "share_room", R.drawable.icon_chat_more_share_room),
    More_Gift(ResUtil.getString(R.string.chat_Gift), "gift", R.drawable.icon_chat_more_gift),
    ;

    public static List<ChatSendMoreEnum> getAll(){
        List<ChatSendMoreEnum> result = new ArrayList<>();

        result.add(More_Photo);
        result.add(More_Share_Room);
        result.add(More_Gift);

        return result;
    }

    ChatSendMoreEnum(String title, String type, int iconRes){
        this.title = title;
        this.type = type;
        this.iconRes = iconRes;
    }

    public String title;
    public String type;
    public int iconRes;

}
