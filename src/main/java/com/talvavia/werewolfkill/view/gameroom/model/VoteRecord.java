/*
 * One game record entry, tagged with a day or night phase, a day number and a record type,
 * carrying a title, content, operator and target names, and optional grouped vote items.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.List;
import java.util.TreeMap;

public class VoteRecord {

    /**
     * Defaults to GameTime.Null, whose server value is 0, until a phase is assigned.
     */
    public GameTime time = GameTime.Null;

    public int day;

    public RecordTypeEnum recordType;

    public String title;

    public String content;

    public String operatorName;

    public String targetName;

    /**
     * Each key item maps to a list of items, and the TreeMap keeps the keys in sorted order.
     */
    public TreeMap<VoteResultView.VoteItem, List<VoteResultView.VoteItem>> votesByTarget;

    public enum RecordTypeEnum {
        WolfBeautyEnchant("狼美人魅惑人"),
        GargoyleCheck("石像鬼验人"),
        GraveKeeperCheck("守墓人查看信息"),
        CompeteHand("上警举手"),
        CompeteVote("上警投票"),
        CompetePKVote("上警PK投票"),
        Battle("骑士决斗"),
        HuntNight("猎人带走"),
        WolfBeautyVoted("狼美人被票死及殉情者"),
        PlayerVote("白天放逐发言投票"),
        PlayerPKVote("白天放逐发言PK投票"),
        /**
         * HuntDay shares its description with HuntNight, so the description alone cannot tell the
         * two apart.
         */
        HuntDay("猎人带走"),
        WolfBong("狼人自爆"),
        WhiteWolfCarry("白狼王自爆带人"),
        GameTypeDesc("板子信息"),
        ;

        RecordTypeEnum(String description){
            this.description = description;
        }

        public String description;
    }
}
