/*
 * Gson-mapped set of box purchase records: a count, plus a list of Record entries, each with
 * lottery times, reward message and creation time. The initializers stand whenever a key is
 * absent, so records starts empty rather than null and lotteryTimes starts at 1.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BuyBoxRecordsResult {
    @SerializedName("count")
    public long count = 0;

    @SerializedName("records")
    public List<Record> records = new ArrayList<>();

    public static class Record {
        @SerializedName("lottery_times")
        public int lotteryTimes = 1; // 抽奖次数
        @SerializedName("reward_msg")
        public String rewardMsg = "";
        @SerializedName("create_time")
        public long createTime = 0;
    }
}
