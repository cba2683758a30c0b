/*
 * Gson-mapped link span holding start and end indexes and a deeplink string, read from the JSON
 * keys "start", "end" and "deeplink". GroupMsg parses a JSON array of these from linksJson.
 */
package com.talvavia.lib.libchat;

import com.google.gson.annotations.SerializedName;

public class MsgLinkInfo {
    /**
     * For example, {"start":2,"end":9,"deeplink":"x"} gives startIndex 2, endIndex 9 and deeplink
     * "x".
     */
    @SerializedName("start")
    private int startIndex = 0;
    @SerializedName("end")
    private int endIndex = 0;
    /**
     * Starts as an empty string, so it stays empty rather than null when the key is absent.
     */
    @SerializedName("deeplink")
    private String deeplink = "";

    public String getDeeplink() {
        return deeplink;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public String toString() {
        return "MsgLinkInfo{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", deeplink='" + deeplink + '\'' +
                '}';
    }
}
