/*
 * Gson wrapper for the recent-contacts response, holding the contact list under the msg key, empty
 * by default.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人
 */
@AntiProGuard
public class ChatRecentContact {
    @SerializedName("msg")
    public List<ChatContactInfo> msg = new ArrayList<>();
}
