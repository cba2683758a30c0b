/*
 * Gson model pairing a conversation id (JSON "cid", empty by default) with its mute flag (JSON
 * "mute", false by default).
 */
package com.talvavia.werewolfkill.view.chat.notify;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class ConversationMuteInfo {
    @Keep
    public ConversationMuteInfo() {
    }

    @SerializedName("cid")
    public String conversationId = "";

    @SerializedName("mute")
    public boolean muted;
}
