package com.talvavia.lib.libchat.ext;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an audio message's ext. duration is in milliseconds; localPath is the recorded file
 * on this device and stays empty for received messages.
 */
public class ExtAudio {
    @SerializedName("duration")
    private int duration = 0;

    @SerializedName("localPath")
    private String localPath = "";

    public int getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "ExtAudio{" +
                "duration=" + duration +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
