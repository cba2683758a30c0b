/*
 * Holds one direct chat message as a Room entity keyed by msgId, exposing its fields through the
 * IChatMsg getters and storing itself through DbHelper. Callers fill the fields with setters, may
 * derive the key with generateMsgId once both uids and the time are set, and then call saveSync,
 * saveAsync or notifyListeners to store it. Equality and hashing follow the key alone, so two
 * instances with the same msgId count as the same message.
 */
package com.talvavia.lib.libchat;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.libdb.DbHelper;
import com.talvavia.lib.libdb.DbModel;

import java.util.List;

import db.util.DbModelSaver;

@Entity
public class SingleMsg extends IChatMsg implements DbModel {
    @ColumnInfo
    private long fromUid;
    @ColumnInfo
    private long toUid;
    @ColumnInfo
    private long time;
    @ColumnInfo
    private String peerName;
    /**
     * Primary key, initialised to an empty string so Room never sees null; every message saved
     * without setMsgId or generateMsgId shares that one key.
     */
    @NonNull
    @ColumnInfo
    @PrimaryKey
    private String msgId = "";
    @NonNull
    @ColumnInfo
    private String extra = "";
    @ColumnInfo
    private String content = "";
    @ColumnInfo
    private int type = TYPE_TEXT;
    @ColumnInfo
    private int status = DEFAULT_SUBTYPE;
    /**
     * Defaults to an empty JSON object and is read and replaced only through getExtJson and
     * setExtJson.
     */
    @ColumnInfo
    private String ext = "{}";

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgId(@NonNull String msgId) {
        this.msgId = msgId;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setExtra(@NonNull String extra) {
        this.extra = extra;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getText() {
        return this.content;
    }

    @Override
    public String getExtJson() {
        return this.ext;
    }

    /**
     * Compares msgId alone, matching the primary key, so content, status, time and the uids are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SingleMsg send = (SingleMsg) o;
        return this.msgId.equals(send.msgId);
    }

    @Override
    public int hashCode() {
        return this.msgId.hashCode();
    }

    @Override
    @NonNull
    public String getMsgId() {
        return this.msgId;
    }

    @Override
    public String getNick() {
        return this.peerName;
    }

    /**
     * The interface's sequence accessor reports the sender uid here.
     */
    @Override
    public long getSeq() {
        return this.fromUid;
    }

    @Override
    public int getSubType() {
        return this.status;
    }

    /**
     * The interface's uid accessor reports the message time here, as getTime and getTimestamp also
     * do.
     */
    @Override
    public long getUid() {
        return this.time;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setExtJson(String extJson) {
        this.ext = extJson;
    }

    /**
     * Hands saveSync to ThreadUtil's IO thread, so the write happens after this method has
     * returned and callers get no result or error from it.
     */
    @Override
    public void saveAsync() {
        ThreadUtil.runOnIoThread(() -> {
            saveAsync2();
        });
    }

    private void saveAsync2() {
        saveSync();
    }

    @Override
    public void saveSync() {
        DbHelper.save(this, SingleMsg.class);
    }

    @Override
    public long getTimestamp() {
        return this.time;
    }

    @Override
    public String toString() {
        return "SingleMsg{mid=" + this.msgId + "}";
    }

    public long getToUid() {
        return this.toUid;
    }

    public long getFromUid() {
        return this.fromUid;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    public String getPeerName() {
        return this.peerName;
    }

    public String getContent() {
        return this.content;
    }

    public int getStatus() {
        return this.status;
    }

    @NonNull
    public String getExtra() {
        return this.extra;
    }

    /**
     * Puts the smaller uid first so both directions of a chat give the same format: fromUid 9,
     * toUid 4, time 100 yields "4_9_100", as does fromUid 4, toUid 9. Two messages between the
     * same pair with equal time get the same key.
     */
    public void generateMsgId() {
        long from = this.fromUid;
        long to = this.toUid;
        if (from > to) {
            long to2 = this.toUid;
            long from2 = this.fromUid;
            from = to2;
            to = from2;
        }
        this.msgId = from + "_" + to + "_" + this.time;
    }

    /**
     * Fixed chat-type code for this message kind; getLinks below returns null, so callers must
     * cope with no link list.
     */
    @Override
    public int getChatType() {
        return 1;
    }

    @Override
    public List<MsgLinkInfo> getLinks() {
        return null;
    }

    /**
     * Passes this message to DbModelSaver.saveInBackground instead of calling DbHelper directly.
     */
    public void notifyListeners() {
        DbModelSaver.saveInBackground(this);
    }
}
