/*
 * Gson-mapped entry of the recent-contacts list: the latest message with a contact, with its id,
 * time, type, content and extra text, and non-null defaults for absent string fields.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 通讯录(最近的联系人)
 */


public class ChatContactInfo {

    @SerializedName("mid")
    public String mid = "";
    @SerializedName("to_uid")
    public long toUid;
    @SerializedName("time")
    public long time = 0;
    @SerializedName("content")
    public String content = "";
    @SerializedName("type")
    public int type = 0;
    @SerializedName("extra")
    public String extra = "";
}
