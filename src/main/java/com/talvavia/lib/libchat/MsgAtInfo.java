/*
 * Gson-mapped mention record holding a user id and start and end indexes, read from the JSON keys
 * "uid", "start" and "end". A key missing from the JSON leaves its field at the default of 0.
 */
package com.talvavia.lib.libchat;

import com.google.gson.annotations.SerializedName;

public class MsgAtInfo {
    @SerializedName("uid")
    private long uid = 0;

    /**
     * Field names differ from the JSON keys: {"uid":7,"start":0,"end":5} gives uid 7, startIndex 0
     * and endIndex 5.
     */
    @SerializedName("start")
    private int startIndex = 0;

    @SerializedName("end")
    private int endIndex = 0;

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public long getUid() {
        return uid;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "MsgAtInfo{" +
                "uid=" + uid +
                ", startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                '}';
    }
}
