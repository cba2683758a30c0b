/*
 * Gson-mapped chat user profile with remark, tag ids and mute flag, exposed to shared chat code
 * through IUser.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not override getCurrentBubble or the other IUser defaults, so they return 0 or an empty
 * signature.
 */
public class ChatUserInfo implements IUser {
    @SerializedName("uid")
    public long uid;
    /**
     * Not returned by getNickname; callers that want the remark must read this field.
     */
    @SerializedName("remark")
    public String remark;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar = "";
    @SerializedName("tag")
    public List<Integer> tags = new ArrayList<>();
    @SerializedName("current_avatar")
    public int currentAvatar = 0;
    /**
     * Changed locally by ChatUserInfoManager.setMute, which writes the updated object back to the
     * caches.
     */
    @SerializedName("mute")
    public boolean mute = false;


    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getCurrentAvatar() {
        return currentAvatar;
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
