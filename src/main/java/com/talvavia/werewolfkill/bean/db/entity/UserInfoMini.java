/*
 * Holds a compact user profile that Gson fills from the JSON keys in @SerializedName and that Room
 * stores as an entity with uid as its primary key. The IUser getters return the public fields
 * directly, so a caller that edits a field sees the change in the next getter call. saveAsync
 * hands the object to DbModelSaver.saveInBackground, while saveSync passes it with its class to
 * DbHelper.save.
 */
package com.talvavia.werewolfkill.bean.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.talvavia.lib.libdb.DbHelper;
import com.talvavia.lib.libdb.DbModel;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import db.util.DbModelSaver;

@Entity
@AntiProGuard
public class UserInfoMini implements DbModel, IUser {
    /**
     * As the primary key, it allows one stored row per uid; getUid returns it.
     */
    @SerializedName("uid")
    @PrimaryKey
    @ColumnInfo
    public long uid;

    @SerializedName("nickname")
    @ColumnInfo
    public String nickname;

    @SerializedName("wechatid")
    @ColumnInfo
    public String wechatid;

    @SerializedName("avatar")
    @ColumnInfo
    public String avatar;

    @SerializedName("gender")
    @ColumnInfo
    public int gender;

    @SerializedName("signature")
    @ColumnInfo
    public String signature = "";

    @SerializedName("level")
    @ColumnInfo
    public int level;

    @SerializedName("win_times")
    @ColumnInfo
    public int win_times;

    @SerializedName("coin")
    @ColumnInfo
    public int coin;

    @SerializedName("charm")
    @ColumnInfo
    public int charm;

    @SerializedName("total_charm")
    @ColumnInfo
    public int total_charm;

    @SerializedName("score")
    @ColumnInfo
    public int score;

    @SerializedName("openid")
    @ColumnInfo
    public String openid;

    @SerializedName("role")
    @ColumnInfo
    public int role;

    @SerializedName("fid")
    @ColumnInfo
    public long fid;

    @SerializedName("noble_level")
    @ColumnInfo
    public int noble_level;


    /**
     * Read by getCurrentAvatar, and current_mic below is read by getCurrentMicId, under getter
     * names that differ from the field names.
     */
    @SerializedName("current_avatar")
    @ColumnInfo
    public int current_avatar;
    @SerializedName("current_mic")
    @ColumnInfo
    public int current_mic;

    /**
     * Stays 0 when the JSON has no storyteller_level key, and is the value getStoryTellerLevel
     * returns.
     */
    @SerializedName("storyteller_level") // 说书人等级
    public int storyTellerLevel = 0;

    /**
     * Backs both getBubbleId and the IUser getter getCurrentBubble, so the two always return the
     * same value.
     */
    @SerializedName("bubble_id")
    public int bubbleId;

    /**
     * Returned by getRemark, which is not one of the IUser overrides.
     */
    @SerializedName("remark") // 备注
    public String remark;

    @SerializedName("seat")
    @ColumnInfo
    public int seat;

    @Override
    public String getAvatar() {
        return avatar;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    @Override
    public int getCharm() {
        return charm;
    }

    @Override
    public int getCurrentAvatar() {
        return current_avatar;
    }

    @Override
    public int getCurrentBubble() {
        return bubbleId;
    }

    @Override
    public int getCurrentMicId() {
        return current_mic;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public int getNobleLevel() {
        return noble_level;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public int getStoryTellerLevel() {
        return storyTellerLevel;
    }

    @Override
    public long getUid() {
        return uid;
    }

    /**
     * Leaves the write to DbModelSaver.saveInBackground, whereas saveSync below calls
     * DbHelper.save directly with UserInfoMini.class as the model type.
     */
    public void saveAsync() {
        DbModelSaver.saveInBackground(this);
    }

    @Override
    public void saveSync() {
        DbHelper.save(this, UserInfoMini.class);
    }
}
