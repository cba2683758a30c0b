/*
 * Carries a refresh type code and a timestamp, both public and set by the constructor.
 */
package com.talvavia.werewolfkill.event;

public class BroadcastRefreshEvent {
    public int refreshType;
    public long timestamp;

    public BroadcastRefreshEvent(int refreshType, long timestamp) {
        this.refreshType = refreshType;
        this.timestamp = timestamp;
    }
}
