/*
 * Room entity for one conversation row: a string key, a type, a name, times, an unread count, two
 * independent bit-field ints, JSON extension text and a sequence number. Static helpers build keys
 * of the form type_id from a numeric id. The bit helpers set or clear a single bit with OR or
 * AND-NOT and leave the other bits as they were. Saving either writes on the calling thread
 * through DbHelper.save or hands the row to DbModelSaver.
 */
package com.talvavia.lib.libchat;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talvavia.lib.libdb.DbHelper;
import com.talvavia.lib.libdb.DbModel;

import db.util.DbModelSaver;

@Entity
public class Conversation implements DbModel {


    /**
     * Room primary key; it starts empty so the non-null constraint holds before setId is called.
     */
    @NonNull
    @ColumnInfo
    @PrimaryKey
    private String id = "";
    @ColumnInfo
    private int type = 1;
    @ColumnInfo
    private String name = "";

    @ColumnInfo
    private long time = 0L;
    /**
     * Bit field of which only bit 1 is used here, through setMarked and isMarked.
     */
    @ColumnInfo
    private int flags = 0;
    @ColumnInfo
    private int unread = 0;
    @ColumnInfo
    private String extra = "";

    @ColumnInfo
    private long lastTime = 0;

    /**
     * JSON text, defaulting to an empty object.
     */
    @ColumnInfo
    private String ext = "{}";

    /**
     * A second bit field, separate from flags; bits 1 and 2 are driven by the FlagBit helpers.
     */
    @ColumnInfo
    private int settings = 0;

    @ColumnInfo
    private long topTime = 0;

    /**
     * Has no initializer, so it starts at 0 like the other numeric columns.
     */
    @ColumnInfo
    private long seq;

    /**
     * Joins type and id with an underscore: buildKey(2, 42) gives "2_42". A group and a user with
     * the same numeric id therefore get distinct keys, since groups use type 2 and users type 1.
     */
    public static String buildKey(int type, long id){
        return type + "_" + id;
    }

    public static String buildGroupKey(long id){
        return buildKey(2, id);
    }

    public static String buildUserKey(long id){
        return buildKey(1, id);
    }

    /**
     * Sets or clears only bit 1: with settings 3, passing false gives 3 & ~1 = 2, and passing true
     * on 2 gives 3.
     */
    public void setFlagBit1(boolean value) {
        if(value){
            setSettings(getSettings() | 1);
        }else{
            setSettings(getSettings() & (~1));
        }
    }

    /**
     * Same as setFlagBit1 for bit 2: with settings 3, passing false gives 1.
     */
    public void setFlagBit2(boolean value) {
        if(value){
            setSettings(getSettings() | 2);
        }else{
            setSettings(getSettings() & (~2));
        }
    }

    public boolean isFlagBit2() {
        return (getSettings() & 2) == 2;
    }

    public boolean isFlagBit1() {
        return (getSettings() & 1) == 1;
    }

    public void setSettings(int settings) {
        this.settings = settings;
    }

    public int getSettings() {
        return settings;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setMarked(boolean value) {
        if(value){
            setFlags(getFlags() | 1);
        }else{
            setFlags(getFlags() & (~1));
        }
    }

    public boolean isMarked(){
        return (flags & 1) == 1;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getExtra() {
        return extra;
    }

    public String getExt() {
        return ext;
    }

    public long getTopTime() {
        return topTime;
    }

    public String getName() {
        return name;
    }

    public int getUnread() {
        return unread;
    }

    public int getFlags() {
        return flags;
    }

    public long getSeq() {
        return seq;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Hands this row to DbModelSaver instead of writing on the calling thread.
     */
    public void saveAsync() {
        DbModelSaver.saveInBackground(this);
    }

    /**
     * Writes on the calling thread, as DbModel.saveSync asks.
     */
    @Override
    public void saveSync() {
        saveToDb();
    }

    /**
     * Single write path behind saveSync, passing the entity class to DbHelper.save together with
     * the row.
     */
    private void saveToDb() {
        DbHelper.save(this,Conversation.class);
    }
}
