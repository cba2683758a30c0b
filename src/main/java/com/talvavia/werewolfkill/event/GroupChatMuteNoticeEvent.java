/*
 * Holds a group id and a mute flag that Gson maps to the JSON keys gid and is_mute. Getters and
 * setters just read and write the two private fields, so a freshly built instance reports group
 * zero and not muted.
 */
package com.talvavia.werewolfkill.event;

import com.google.gson.annotations.SerializedName;

/**
 * Group chat mute notice.
 */
public class GroupChatMuteNoticeEvent {
    /**
     * Group identifier.
     */
    @SerializedName("gid")
    private long groupId;

    /**
     * Mute state.
     */
    @SerializedName("is_mute")
    private boolean mute;

    public long getGroupId() {
        return this.groupId;
    }

    public boolean isMute() {
        return this.mute;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
