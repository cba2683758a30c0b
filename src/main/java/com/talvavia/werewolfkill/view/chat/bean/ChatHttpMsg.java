/*
 * Gson-mapped chat message as returned over HTTP: the ids of both sides, whether the current user
 * sent it, time, type, content, extra text and the minimum version able to read it.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;

public class ChatHttpMsg {
    @SerializedName("mid")
    public String mid = "";
    @SerializedName("uid")
    public long uid;
    @SerializedName("to_uid")
    public long toUid;
    @SerializedName("sender")
    public boolean sender;
    @SerializedName("time")
    public long time;
    @SerializedName("type")
    public int type;
    @SerializedName("content")
    public String content = "";
    @SerializedName("extra")
    public String extra = "";
    // 目标聊天最小可读版本
    @SerializedName("min_version")
    public String minVersion = "";

}
