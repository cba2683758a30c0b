/*
 * Holds a convene push: a UserInfo block, a game type and a NoticeInfo block, tagged
 * CmdTypeEnum.Convene rather than TorviNo. Neither nested block has a default, so getUserInfo and
 * getNoticeInfo return null when their keys are missing. toString also prints the inherited rid
 * and timestamp.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Convene)
public class CMD_2026_ConvenePushInfo extends AbsCmdInBody {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("game_type")
    private int gameType;
    /**
     * The notice_list key decodes into one NoticeInfo object holding small and big strings.
     */
    @SerializedName("notice_list")
    private NoticeInfo noticeInfo;

    public int getGameType() {
        return gameType;
    }

    public NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setNoticeInfo(NoticeInfo noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Prints the inherited rid and timestamp ahead of this class's own fields. Nested blocks
        // print through their own toString, or as null.
        return "CMD_2026_ConvenePushInfo{" +
                "rid=" + rid +
                ", timestamp=" + timestamp +
                ", gameType=" + gameType +
                ", userInfo=" + userInfo +
                ", noticeInfo=" + noticeInfo +
                '}';
    }

    /**
     * Two notice strings keyed small and big. The class has getters only, and each string is null
     * when its key is absent.
     */
    public static class NoticeInfo {
        @SerializedName("small")
        private String small;
        @SerializedName("big")
        private String big;

        public String getBig() {
            return big;
        }

        public String getSmall() {
            return small;
        }

        @Override
        public String toString() {
            return "noticeInfo{" +
                    "small='" + small + '\'' +
                    ", big='" + big + '\'' +
                    '}';
        }
    }

    /**
     * Holds a sender profile: uid, nickname, avatar string, current_avatar as an int and a
     * storyteller level. The class exposes getters only, and each value is zero or null when its
     * key is absent.
     */
    public static class UserInfo {
        @SerializedName("uid")
        private long uid;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("current_avatar")
        private int currentAvatar;
        @SerializedName("storyteller_level")
        private int storytellerLevel;

        public String getAvatar() {
            return avatar;
        }

        public int getCurrentAvatar() {
            return currentAvatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStorytellerLevel() {
            return storytellerLevel;
        }

        public long getUid() {
            return uid;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", currentAvatar=" + currentAvatar +
                    ", storytellerLevel=" + storytellerLevel +
                    '}';
        }
    }
}
