package com.talvavia.lib.libchat.ext;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a shared room's ext. type is RoomInfo.room_type, roomMode RoomInfo.roomMode,
 * extra the string handed on when entering the room.
 */
public class ExtRoom {
    @SerializedName("rid")
    private int rid = 0;

    @SerializedName("chartered")
    private boolean chartered = false;

    @SerializedName("image")
    private String image = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("type")
    private int type = 0;

    @SerializedName("roomMode")
    private int roomMode = 0;

    @SerializedName("extra")
    private String extra = "";

    public String getExtra() {
        return extra;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getRid() {
        return rid;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public int getType() {
        return type;
    }

    public boolean isChartered() {
        return chartered;
    }

    public void setChartered(boolean chartered) {
        this.chartered = chartered;
    }

    /** A room with no extra (RoomInfo built on the client) keeps the empty string the payload carries. */
    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExtRoom{" +
                "rid=" + rid +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", roomMode=" + roomMode +
                '}';
    }
}
