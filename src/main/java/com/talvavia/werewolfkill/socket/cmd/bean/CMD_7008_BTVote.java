/*
 * Command 7008 vote body: the voted player's uid and seat, the agree and give-up lists, and the
 * deadline and current timestamp. convertVoteInfo copies these values into a
 * CMD_6001_BTRspSync.VoteInfo.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票
 */


@CmdRespAnnotation
public class CMD_7008_BTVote extends AbsCmdInBody {
    /**
     * 受票者uid
     */
    @SerializedName("uid")
    public long uid;
    /**
     * 受票者座位号
     */
    @SerializedName("seat")
    public int seat = 0;
    /**
     * 同意者列表
     */
    @SerializedName("agree_list")
    public List<CMD_6001_BTRspSync.BloodVoteSelectInfo> agreeList = new ArrayList<>();
    /**
     * 不处置玩家列表
     */
    @SerializedName("give_up_list")
    public List<CMD_6001_BTRspSync.BloodVoteSelectInfo> giveUpList = new ArrayList<>();

    /**
     * 截止时间
     */
    @SerializedName("deadline")
    public long deadlineSec;

    /**
     * 当前时间
     */
    @SerializedName("cur_timestamp")
    public long curTimeSec;

    /**
     * Builds a new VoteInfo on each call and sets showVoteWindow to true; the two lists are
     * assigned by reference, so the VoteInfo shares them with this object.
     */
    public CMD_6001_BTRspSync.VoteInfo convertVoteInfo() {
        CMD_6001_BTRspSync.VoteInfo vote = new CMD_6001_BTRspSync.VoteInfo();
        vote.uid = uid;
        vote.seat = seat;
        vote.agreeList = agreeList;
        vote.giveUpList = giveUpList;
        vote.showVoteWindow = true;
        vote.currentTimestamp = curTimeSec;
        vote.deadline = deadlineSec;
        return vote;
    }
}
