/*
 * Room entity for one group chat message, keyed by a string id that buildMsgId composes from
 * timestamp, seq and uid. Mention and link spans are stored as JSON text columns and are parsed
 * with Gson into ignored list fields on first access, then cached while the lists have entries.
 * equals and hashCode depend on msgId alone. Writes go through DbHelper.save, either on the
 * calling thread or handed off through ThreadUtil or DbModelSaver.
 */
package com.talvavia.lib.libchat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.libdb.DbHelper;
import com.talvavia.lib.libdb.DbModel;

import java.util.ArrayList;
import java.util.List;

import db.util.DbModelSaver;

@Entity
public class GroupMsg extends IChatMsg implements DbModel {

    @NonNull
    @ColumnInfo
    @PrimaryKey
    private String msgId = ""; //timestamp_seq_uid
    @ColumnInfo
    private long seq;
    @ColumnInfo
    private long uid;
    @ColumnInfo
    private String nick;
    @NonNull
    @ColumnInfo
    private String content = "";
    @ColumnInfo
    private long timestamp = 0;

    @ColumnInfo
    private String text = "";
    @ColumnInfo
    private int type = IChatMsg.TYPE_TEXT;
    @ColumnInfo
    private int subType = IChatMsg.DEFAULT_SUBTYPE;

    /**
     * Extension JSON that IChatMsg.getExtension decodes; it defaults to an empty object.
     */
    @ColumnInfo
    private String extJson = "{}";


    /**
     * Empty means no mentions; getAtList parses only when this is non-empty.
     */
    @ColumnInfo
    private String atsJson = "";

    @ColumnInfo
    private String linksJson = "";

    /**
     * Not a column: it is filled from atsJson on demand or through setAts.
     */
    @Ignore
    private List<MsgAtInfo> ats = new ArrayList<>();

    @Ignore
    private List<MsgLinkInfo> links = new ArrayList<>();

    @NonNull
    public String getContent() {
        return content;
    }

    /**
     * Parses a JSON array of link objects with Gson, stores the list through setLinks and returns
     * it. On any exception, for example text that is not an array, it returns null and leaves
     * links as they were.
     */
    public List<MsgLinkInfo> parseLinks(String links) {
        try {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(links).getAsJsonArray();
            List<MsgLinkInfo> list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, MsgLinkInfo.class));
            }
            setLinks(list);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as parseLinks for mention objects: on success the list replaces ats, and on failure
     * null is returned and ats is left untouched.
     */
    public List<MsgAtInfo> parseAts(String ats) {
        try {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(ats).getAsJsonArray();
            List<MsgAtInfo> list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, MsgAtInfo.class));
            }
            setAts(list);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public void setAts(List<MsgAtInfo> ats) {
        this.ats = ats;
    }

    public void setAtsJson(String atsJson) {
        this.atsJson = atsJson;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLinksJson(String linksJson) {
        this.linksJson = linksJson;
    }

    /**
     * Builds the key from the current values: timestamp 1000, seq 5 and uid 42 give "1000_5_42".
     * Call it after all three are set and before saving the message or putting it in a hash-based
     * collection.
     */
    public void buildMsgId(){
        msgId = timestamp + "_" + seq + "_" + uid;
    }
    public void setLinks(List<MsgLinkInfo> list) {
        links = list;
    }

    public void setMsgId(@NonNull String msgId) {
        this.msgId = msgId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setContent(@NonNull String content) {
        this.content = content;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getChatType() {
        // Group messages report chat type 2, the same type number buildGroupKey uses for
        // conversation keys.
        return 2;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getExtJson() {
        return extJson;
    }

    @Override
    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    /**
     * Equality, like hashCode, depends only on msgId, so changing msgId while the message is in a
     * HashSet or is a HashMap key breaks lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMsg groupMsg = (GroupMsg) o;

        return msgId.equals(groupMsg.msgId);
    }

    @Override
    public int hashCode() {
        return msgId.hashCode();
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public String getNick() {
        return nick;
    }

    @Override
    public List<MsgLinkInfo> getLinks() {
        // Delegates to getLinkList, so links are parsed from linksJson on first access.
        return getLinkList();
    }

    @Override
    public long getSeq() {
        return seq;
    }

    @Override
    public int getSubType() {
        return subType;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Hands saveSync to ThreadUtil.runOnIoThread instead of running it on the caller's thread;
     * saveWithDb takes the other route, through DbModelSaver.
     */
    @Override
    public void saveAsync() {
        ThreadUtil.runOnIoThread(()->{
            saveNow();
        });
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the cached list when it has entries; otherwise it parses atsJson if that is
     * non-empty. If parsing fails or atsJson is empty, whatever ats already holds is returned,
     * which may be an empty list.
     */
    public List<MsgAtInfo> getAtList() {
        if (ats != null && ats.size() > 0) return ats;
        if (!TextUtils.isEmpty(atsJson)) {
            parseAts(atsJson);
        }
        return ats;
    }

    public String getAtsJson() {
        return atsJson;
    }

    /**
     * Returns the same value as getTimestamp.
     */
    public long getSendTime() {
        return timestamp;
    }

    public String getLinksJson() {
        return linksJson;
    }

    /**
     * Same lazy pattern as getAtList, applied to links and linksJson.
     */
    public List<MsgLinkInfo> getLinkList() {
        if (links != null && links.size() > 0) return links;
        if (!TextUtils.isEmpty(linksJson)) {
            parseLinks(linksJson);
        }
        return links;
    }

    public void saveWithDb() {
        DbModelSaver.saveInBackground(this);
    }

    @Override
    public void saveSync() {
        // Writes on the calling thread through DbHelper.save.
        DbHelper.save(this,GroupMsg.class);
    }

    private void saveNow(){
        saveSync();
    }
}
