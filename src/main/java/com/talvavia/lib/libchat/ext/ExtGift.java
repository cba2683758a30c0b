/*
 * Carries a gift message's ext JSON fields through Gson: what was sent, to whom and how many, its
 * animation key and a list of user ids, plus the two flags played and handled. Fields missing from
 * the JSON keep their initial values, so strings read as empty, numbers as 0 and the list as
 * empty.
 */
package com.talvavia.lib.libchat.ext;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a gift message's ext. played and handled are kept on this device only: played once
 * the gift animation has run, handled once a group sync has marked the gift.
 */
public class ExtGift {
    @SerializedName("charm")
    private int charm = 0;

    @SerializedName("recvName")
    private String recvName = "";

    @SerializedName("giftName")
    private String giftName = "";

    @SerializedName("image")
    private String image = "";

    @SerializedName("num")
    private int num = 0;

    @SerializedName("giftId")
    private int giftId = 0;

    @SerializedName("appCartoonKey")
    private String appCartoonKey = "";

    /**
     * Starts as an empty list, but a JSON null or the setter can replace it with null, so
     * getShowImgUidList may return null.
     */
    @SerializedName("showImgUidList")
    private List<Long> showImgUidList = new ArrayList<>();

    /**
     * Both flags are serialized like the other fields, so they survive a round trip through the
     * stored ext JSON.
     */
    @SerializedName("played")
    private boolean played = false;

    @SerializedName("handled")
    private boolean handled = false;

    public String getAppCartoonKey() {
        return appCartoonKey;
    }

    public int getCharm() {
        return charm;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public String getRecvName() {
        return recvName;
    }

    public List<Long> getShowImgUidList() {
        // Returns the live list, so changes made through it change this object.
        return showImgUidList;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setAppCartoonKey(String appCartoonKey) {
        this.appCartoonKey = appCartoonKey;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setRecvName(String recvName) {
        this.recvName = recvName;
    }

    public void setShowImgUidList(List<Long> showImgUidList) {
        this.showImgUidList = showImgUidList;
    }

    @Override
    public String toString() {
        // Leaves out image, appCartoonKey, showImgUidList and handled.
        return "ExtGift{" +
                "charm=" + charm +
                ", recvName='" + recvName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", num=" + num +
                ", giftId=" + giftId +
                ", played=" + played +
                '}';
    }
}
