/*
 * Gson-mapped profile of a chat partner plus whether the chat is muted. The nested user info is
 * created up front, so userInfo is non-null when the JSON omits it.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天用户信息
 */
public class ChatInfo {

    @SerializedName("user_info")
    public UserInfo userInfo = new UserInfo();
    @SerializedName("mute")
    public boolean mute = false;

    public static class UserInfo {
        @SerializedName("nickname")
        public String nickname = "";
        @SerializedName("avatar")
        public String avatar = "";
        @SerializedName("charm")
        public int charm;
        @SerializedName("noble_level")
        public int nobleLevel;
        @SerializedName("current_avatar")
        public int currentAvatar = 0;
    }
}
