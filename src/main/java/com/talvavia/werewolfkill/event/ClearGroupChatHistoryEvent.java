package com.talvavia.werewolfkill.event;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one group id, which Gson reads from and writes to the JSON key gid through the annotation,
 * with a plain getter and setter.
 */
public class ClearGroupChatHistoryEvent {

    /**
     * Group id.
     */
    @SerializedName("gid")
    private long groupId;

    /**
     * Zero if neither the setter nor deserialization has set it.
     */
    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
