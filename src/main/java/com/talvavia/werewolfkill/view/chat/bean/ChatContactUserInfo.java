/*
 * Gson-mapped user profile from a contact list, exposed to shared chat code through IUser.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;

public class ChatContactUserInfo  implements IUser{
    @SerializedName("uid")
    public long uid;
    @SerializedName("avatar")
    public String avatar = "";
    @SerializedName("current_avatar")
    public int currentAvatar = 0;
    @SerializedName("current_bubble")
    public int currentBubble = 0;
    /**
     * Unlike avatar, nickname has no default, so it stays null when the JSON omits it.
     */
    @SerializedName("nickname")
    public String nickname;

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getCurrentAvatar() {
        return currentAvatar;
    }

    /**
     * Overrides IUser's default of 0, so the bubble chosen by the server is used.
     */
    @Override
    public int getCurrentBubble() {
        return currentBubble;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public long getUid() {
        return uid;
    }
}
