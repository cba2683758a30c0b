/*
 * Turtle-soup result push: the puzzle id, its name and answer, a uid, the uploader avatar and
 * whether the player may like it. toString prints all six fields.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 海龟汤结果通知
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_3043_TurtleResult extends AbsCmdInBody {

    /**
     * The JSON key id maps onto turtlePuzzleId; it stays 0 when the key is absent.
     */
    @SerializedName(value = "id")
    public long    turtlePuzzleId;         // 海龟汤题目ID
    @SerializedName(value = "soup_name")
    public String  soupName;               // 汤名
    @SerializedName(value = "soup_base")
    public String  soupBase;               // 汤底
    @SerializedName(value = "uid")
    public long    uid;
    @SerializedName(value = "uploader_avatar")
    public String  uploaderAvatar;         // 出题人头像
    /**
     * False when can_like is missing.
     */
    @SerializedName(value = "can_like")
    public boolean canLike;                // 是否可以点赞

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as soupName='null'.
        return "CMD_3043_TurtleResult{" +
                "turtlePuzzleId=" + turtlePuzzleId +
                ", soupName='" + soupName + '\'' +
                ", soupBase='" + soupBase + '\'' +
                ", uid=" + uid +
                ", uploaderAvatar='" + uploaderAvatar + '\'' +
                ", canLike=" + canLike +
                '}';
    }
}
