/*
 * Holds the emoticon id and size stored in a sticker message's ext JSON, which Gson reads and
 * writes through the serialized names.
 */
package com.talvavia.lib.libchat.ext;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an emoticon (sticker) message's ext; the image url is the message content.
 */
public class ExtEmoticon {
    /**
     * A long id. It stays 0 when the JSON lacks the key, because Gson keeps field initial values
     * for missing keys when it uses the no-arg constructor.
     */
    @SerializedName("emoticonId")
    private long emoticonId = 0;

    @SerializedName("width")
    private int width = 0;

    @SerializedName("height")
    private int height = 0;

    public long getEmoticonId() {
        return emoticonId;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setEmoticonId(long emoticonId) {
        this.emoticonId = emoticonId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ExtEmoticon{" +
                "emoticonId=" + emoticonId +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
