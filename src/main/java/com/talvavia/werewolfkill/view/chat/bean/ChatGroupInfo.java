/*
 * Gson-mapped description of a chat group: id, type, name, avatar, notice, owner, creation time, a
 * switches bit field, member ids, member and online counts, and the current user's per-group info.
 * Getters and setters are plain field access. Only the nested GroupUserInfo adds logic, reading
 * and writing the lowest bit of its own switches value as a flag. toString prints every field for
 * logging.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息
 */
public class ChatGroupInfo {

    /**
     * 群组id
     */
    @SerializedName("gid")
    private long groupId;

    /**
     * 群组类型
     */
    @SerializedName("type")
    private int groupType = 1;

    /**
     * 群名称
     */
    @SerializedName("name")
    private String groupName;

    /**
     * 群头像
     */
    @SerializedName("avatar")
    private String avatar;

    /**
     * 群公告
     */
    @SerializedName("notice")
    private String notice;

    /**
     * 群主id
     */
    @SerializedName("owner")
    private long owner;

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private long createTime;

    /**
     * Group-level bit field that this class stores without reading any bit of it.
     */
    @SerializedName("switches")
    private long switches;

    // 群成员列表
    @SerializedName("members")
    private List<Long> memberUidList = new ArrayList<>();


    // 用户相对于群里的自己的信息和群组当前状况
    @SerializedName("user_info")
    private GroupUserInfo userInfo;

    /**
     * Stored independently of memberUidList; nothing here keeps the count and the list in step.
     */
    @SerializedName("member_num")
    private int memberNum;

    @SerializedName("online_count")
    private int onlineCount;

    public long getCreateTime() {
        return createTime;
    }

    public String getNotice() {
        return notice;
    }

    public long getSwitches() {
        return switches;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getMemberNum() {
        return memberNum;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller alter this
     * object.
     */
    public List<Long> getMemberUidList() {
        return memberUidList;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public long getOwner() {
        return owner;
    }

    /**
     * Has no default, so it is null when the JSON lacks user_info.
     */
    public GroupUserInfo getUserInfo() {
        return userInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    /**
     * Stores the given list as is, so the caller and this object share one reference.
     */
    public void setMemberUidList(List<Long> memberUidList) {
        this.memberUidList = memberUidList;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public void setSwitches(long switches) {
        this.switches = switches;
    }

    public void setUserInfo(GroupUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Current user's settings within the group, packed as bits in userSwitches.
     */
    public static class GroupUserInfo {

        /**
         * 用户开关位，最低位为标志位
         */
        @SerializedName("user_switches")
        private long userSwitches;

        public long getUserSwitches() {
            return userSwitches;
        }

        /**
         * Tests bit 0 only; for example, userSwitches 6 (binary 110) gives false and 7 gives true.
         */
        public boolean isFlag() {
            return (userSwitches & 1) == 1;
        }

        /**
         * Sets or clears bit 0 and leaves every other bit alone; for example, 6 with flag true
         * becomes 7, and 7 with false becomes 6. ~1 is the int -2, which is sign-extended to long,
         * so the upper 32 bits survive the mask.
         */
        public void setFlag(boolean flag) {
            if (flag) {
                this.setUserSwitches(this.getUserSwitches() | 1);
            } else {
                this.setUserSwitches(this.getUserSwitches() & ~1);
            }
        }

        public void setUserSwitches(long userSwitches) {
            this.userSwitches = userSwitches;
        }

        @Override
        public String toString() {
            return "GroupUserInfo{" +
                    "userSwitches=" + userSwitches +
                    '}';
        }
    }

    /**
     * Labels groupId as gid to match its JSON key.
     */
    @Override
    public String toString() {
        return "ChatGroupInfo{" +
                "gid=" + groupId +
                ", groupType=" + groupType +
                ", groupName='" + groupName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", notice='" + notice + '\'' +
                ", onwer=" + owner +
                ", createTime=" + createTime +
                ", switches=" + switches +
                ", memberUidList=" + memberUidList +
                ", userInfo=" + userInfo +
                ", memberNum=" + memberNum +
                ", onlineCount=" + onlineCount +
                '}';
    }
}
