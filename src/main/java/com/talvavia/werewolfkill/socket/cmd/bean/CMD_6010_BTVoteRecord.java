/*
 * Response body for command 6010 carrying the vote history grouped by turn: each ServerVoteRecord
 * holds a turn number and its events, and each event wraps one VoteInfo with the target and the
 * uids that agreed, agreed by team or abandoned.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩家请求投票轨迹
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_6010_BTVoteRecord extends AbsCmdInBody {
    @SerializedName("date_event")
    public List<ServerVoteRecord> dateEventList = new ArrayList<>();

    // 投票记录
    public static class ServerVoteRecord {
        @SerializedName("turn")
        public int turn;
        @SerializedName("event_list")
        public List<VoteEvent> eventList = new ArrayList<>();
    }

    public static class VoteEvent {
        @SerializedName("vote_info")
        public VoteInfo voteInfo;
    }

    public static class VoteInfo {
        @SerializedName("target")
        public long target;
        @SerializedName("agree_list")
        public List<Long> agreeList = new ArrayList<>();
        /**
         * The JSON object under agree_t_list has string keys, which Gson parses into Long keys
         * here, and each key maps to its own list of uids.
         */
        @SerializedName("agree_t_list")
        public Map<Long, List<Long>> agreeTeams = new HashMap<>();
        @SerializedName("abandon_list")
        public List<Long> abandonList = new ArrayList<>();
    }
}
