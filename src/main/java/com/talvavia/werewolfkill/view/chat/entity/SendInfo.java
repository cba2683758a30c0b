/*
 * Carries the data for one outgoing chat message: its type (text unless set through the
 * constructor or the field), a send time, and one slot for each payload kind. Payload objects
 * start null, while text starts as an empty string and the mention list as an empty list, never
 * null.
 */
package com.talvavia.werewolfkill.view.chat.entity;

import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.MsgAtInfo;
import com.talvavia.lib.libchat.ext.ExtEmoticon;
import com.talvavia.lib.libchat.ext.ExtGift;
import com.talvavia.lib.libchat.ext.ExtRoom;

import java.util.ArrayList;
import java.util.List;

public class SendInfo {

    public SendInfo(){}

    public SendInfo(final int msgType) {
        this.msgType = msgType;
    }

    /**
     * Audio and photo payloads share a local path and a remote URL, and both are empty strings
     * until set.
     */
    public static abstract class Media {
        public String localPath = "";
        public String remoteUrl = "";
    }
    public static class AudioMedia extends Media {
        public int duration;
    }

    public static class PhotoMedia extends Media {
        public String thumbnail = "";
        public int width;
        public int height;
        public int orientation;
    }

    public int msgType = IChatMsg.TYPE_TEXT;
    public long sendTime = 0;

    public AudioMedia audio;
    public PhotoMedia photo;
    public ExtEmoticon emoticon;
    public List<MsgAtInfo> atInfos = new ArrayList<>();
    public ExtGift gift;
    public ExtRoom room;
    public String text = "";
}
