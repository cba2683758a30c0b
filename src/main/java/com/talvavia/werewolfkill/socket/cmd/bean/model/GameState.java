/*
 * Lists every room and game phase the server reports as an integer, each with a description.
 * Values 0 to 2 are coarse room states, and 101 and above are the step-by-step phases of a match.
 * fromServerValue decodes a server int, and isSpeakState tells whether a phase is one where
 * players take turns speaking.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

/**
 * 游戏房间状态机
 */
public enum GameState {
    Unknown(0, "未知"),
    NotStart(1, "未开始对局"),
    InGame(2, "对局中"),

    /**
     * The fine-grained phases start at 101 so they never clash with the coarse room states above.
     */
    Wait(101, "起始等待状态，有玩家没有准备好"),
    Ready(102, "全部玩家准备好, 对局即将开始"),
    ConfirmCard(103, "确认身份状态"),
    Night(104,"夜晚状态:狼人杀人、预言家验人、守卫守人状态，都处理完后才轮到女巫处理"),
    WitchCureAsk(105, "女巫是否救人"),
    WitchCureShow(106, "女巫救人展示"),
    WitchPoisonAsk(107, "女巫是否毒人"),
    WitchPoisonChoose(108, "女巫毒人选择"),
    WitchPoisonShow(109, "女巫毒人展示"),
    DeadInNight(110, "死亡讯息展示"),
    NightHunting(111, "夜晚被杀猎人选择要带走的人状态"),
    NightHuntResult(112, "夜晚被杀猎人带走人结果"),
    FirstLastWords(113, "第一晚上被杀，发表遗言状态"),
    TurnSpeak(114, "轮流说话状态"),
    Vote(115, "投票状态"),
    VoteResult(116, "投票出结果状态"),
    TieSpeak(117, "平票发言"),
    TieVote(118, "平票投票状态"),
    TieVoteResult(119, "平票投票出结果状态"),
    DeadInDay(120, "平票投票死亡状态"),
    DayHunting(121, "投票死猎人选择要带走的人状态"),
    DayHuntResult(122, "投票死猎人带走人结果"),
    LastWords(123, "票死玩家发表遗言"),
    GameOver(124, "对局结束状态"),
    RolePre(125, "角色抢夺开始"),
    RoleDo(126, "角色抢夺完成"),
    CaptainAsk(127, "是否上警"),
    CaptainTurnSpeak(128, "上警发言"),
    CaptainVote(129, "上警投票"),
    CaptainVoteResult(130, "竞选结果"),
    CaptainTieSpeak(131, "上警平票发言"),
    CaptainTieVote(132, "上警平票投票"),
    CaptainTieVoteResult(133, "上警平票竞选结果"),
    CaptainShow(134, "警长展示"),
    ChooseSpeakSeq(135, "警长指定发言顺序"),
    TransferCaptain(136, "移交警长"),
    ShowNewCaptain(137, "展示新警长"),
    WolfSuicideShow(138, "狼人自爆"),
    WhiteWolfKillResult(139, "白狼王自爆带人结果展示"),
    KnightBattleStart(140, "骑士发动决斗"),
    KnightBattleResult(141, "骑士决斗结果"),
    NightForGargoyle(142, "石像鬼/守墓人查验身份"),
    GargoyleCheckResult(143, "石像鬼查验结果展示"),
    WolfBeautyEnchant(144, "狼美人魅惑");


    /**
     * 对应服务器的状态值
     */
    public int server_value;
    public String desc;

    GameState(int serverValue, String s) {
        server_value = serverValue;
        desc = s;
    }


    /**
     * Linear scan over every constant. Any value not listed, for example 145, returns Unknown
     * instead of null.
     */
    public static GameState fromServerValue(int serverValue) {
        for (GameState state : GameState.values()) {
            if (state.server_value == serverValue) {
                return state;
            }
        }

        return Unknown;
    }

    /**
     * True for six phases only: first-night last words, turn speaking, tie speaking, last words
     * after a vote, and the two sheriff-election speaking phases. A null state returns false.
     */
    public static boolean isSpeakState(GameState state){

        GameState[] states = new GameState[]{FirstLastWords,TurnSpeak,TieSpeak,LastWords,CaptainTurnSpeak,CaptainTieSpeak};

        for (GameState gameState : states) {
            if(gameState == state){
                return true;
            }
        }

        return false;
    }

}
