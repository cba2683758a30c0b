/*
 * Gson wrapper for a recent-messages response, holding the messages under the msg key, empty by
 * default.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

@AntiProGuard
public class ChatRecentMsg {

    @SerializedName("msg")
    public List<ChatHttpMsg> msg = new ArrayList<>();
}
