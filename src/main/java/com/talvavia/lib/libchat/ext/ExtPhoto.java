/*
 * Gson model holding an image message's width, height, orientation and local file path. Each field
 * has a default used when the JSON lacks its key: 0 for the numbers and an empty string for the
 * path.
 */
package com.talvavia.lib.libchat.ext;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an image message's ext: the picture size and orientation, and the file on this
 * device for images sent from it.
 */
public class ExtPhoto {
    @SerializedName("width")
    private int width = 0;

    @SerializedName("height")
    private int height = 0;

    /**
     * Kept as a plain int and passed through unchanged; nothing here converts or checks it.
     */
    @SerializedName("orientation")
    private int orientation = 0;

    /**
     * An empty string, not null, means no local file, unless the JSON or the setter supplies null.
     */
    @SerializedName("localPath")
    private String localPath = "";

    public int getHeight() {
        return height;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ExtPhoto{" +
                "width=" + width +
                ", height=" + height +
                ", orientation=" + orientation +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
