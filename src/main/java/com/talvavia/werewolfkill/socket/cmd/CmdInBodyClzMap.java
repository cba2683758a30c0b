/*
 * Maps each numeric command code to the class its message body is read into, so callers pick a
 * body type by code instead of branching over every code themselves. The table is a private static
 * ArrayMap filled once in the static initializer, and getBodyClass is the only method that reads
 * it. A code with no entry resolves to CmdInBody_None, so every lookup yields a non-null class
 * bounded by AbsCmdInBody. To add a command, import its body class and add one put line with its
 * code in the initializer; nothing else in this class needs to change.
 */
package com.talvavia.werewolfkill.socket.cmd;

import android.util.ArrayMap;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1001_RoomID;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1002_RoomID;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1003_RoomID;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1012_ProphetResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1032_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1039_RoomHallItem;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1040_Visitor;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1053_PasswordOp;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1059_BTSongList;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1064_GargoyleCheckResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1065_WolfBeautyEnchant;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1066_HomeRecommendRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1067_HomeSearchRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1068_BloodNumMode;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2002_KickOutRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2005_WolfKill;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2006_WolfKillResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2007_Speaker;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2010_CompeteSheriff;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2011_GameStateAmend;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2013_MixMic;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2014_NumLooker;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2015_AwardWidthNewer;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2016_GameBalance;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2018_ChangeGameType;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2019_BTWidgetStatus;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2020_BTMusicListChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2021_BTMusicState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2022_BTProgress;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2023_BTNotice;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2024_BTNewBieXp;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2025_BTEmojiMsg;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2026_ConvenePushInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3003_NewVisitor;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3004_UserSitDown;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3005_ExitRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3006_ActionSwitch;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3007_Message;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3008_SeatLock;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3009_RoomSetting;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3010_SeatMute;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3011_Gift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3012_PlaySound;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3013_MusicState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3014_MusicListChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3015_Speakers;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3016_Progress;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3017_Emoji;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3018_SysMsg;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3019_KickOut;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3020_Packet;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3021_Notice;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3022_GiftRank;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3023_PKInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3024_PKVoteInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3025_PasswordCover;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3026_RoomBg;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3027_InviteSeat;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3028_PlainText;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3029_AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3030_AuctionBid;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3031_AuctionResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3032_DrawInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3033_DrawResultInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3034_DrawGameResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3035_DrawTraceInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3036_PlainText;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3037_ChatTopic;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3038_PacketReceived;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3039_SongCmd;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3040_MicForbidChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3041_SeatLockChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3042_Turtle;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3043_TurtleResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3047_DrawClear;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3048_ForbiddenMicPush;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4001_SyncVoiceRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4002_CreateVoiceRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4003_JoinVoiceRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4005_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4010_RoomList;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4014_AudienceList;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4017_SongList;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4024_ReceivePacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4028_SetVoiceRoomPassword;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4036_AuctionBidCost;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4040_DrawTraceInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4045_RoomList;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4050_ForbiddenMic;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5003_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5004_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5005_BanAccount;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5006_ReceiveGiftPacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5007_RefreshConfigCache;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5008_CanJumpPraise;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5009_AuthRefresh;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5010_rechargeRefresh;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5101_RefreshUserCache;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6002_BTRspSwitchDayNight;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6003_BTRspActionTable;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6005_BTRspUserLabels;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6006_BTRspEndGame;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6010_BTVoteRecord;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6500_AvalonGameInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6505_AvalonGameRecordInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7001_BTGameInfoChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7002_BTSystemTip;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7003_BTTurnChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7004_BTChatMsg;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7005_BTUserLabel;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7007_BTDeployRole;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7008_BTVote;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7009_BTLegend;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7010_BTVoteSelectResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7115_Gift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7500_AvalonSyncGame;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7501_AvalonSystemMsg;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7502_AvalonGameResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7503_AvalonSpeakerChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7504_AvalonInspectInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7505_AvalonApplyAssassinate;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7506_AvalonApplyAssassinateResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_9021_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInBody_None;

import java.util.Map;

/**
 * 所有指令码的body解析工具类都放在此处，方便统一管理
 */

public class CmdInBodyClzMap {
    /**
     * Keyed by the integer command code and valued by the body class for that code. ArrayMap keeps
     * its keys in an array sorted by hash code and finds them by binary search, which fits a table
     * of more than a hundred small entries that is built once and then only read. Integer's hash
     * code is its own value, so entries end up ordered by code whatever the order of the put calls
     * below. The field is final, but the map it holds is mutable; no code here writes to it after
     * the initializer.
     */
    private static final Map<Integer, Class<? extends AbsCmdInBody>> bodyClassById = new ArrayMap<>();

    static {
        // Runs once, during class initialization, which completes before any thread can call
        // getBodyClass, so every lookup sees the full table. Each code must be registered at most
        // once: Map.put replaces the earlier value for a repeated key without any error, so a
        // duplicated code would send that command to whichever class was put last. The 1000 block
        // starts here and runs up to 1068.
        bodyClassById.put(1001, CMD_1001_RoomID.class);
        // The key on each line equals the number in its class name, as here with 1002 and
        // CMD_1002_RoomID, so a wrong pairing shows up on the line itself when entries are added
        // or edited.
        bodyClassById.put(1002, CMD_1002_RoomID.class);
        bodyClassById.put(1003, CMD_1003_RoomID.class);
        bodyClassById.put(1009, CMD_1009_SyncRoomInfo.class);
        bodyClassById.put(1012, CMD_1012_ProphetResult.class);
        bodyClassById.put(1032, CMD_1032_SendGift.class);
        bodyClassById.put(1039, CMD_1039_RoomHallItem.class);
        bodyClassById.put(1040, CMD_1040_Visitor.class);
        bodyClassById.put(1053, CMD_1053_PasswordOp.class);
        bodyClassById.put(1055, CMD_1055_RoomHallBtItem.class);
        bodyClassById.put(1059, CMD_1059_BTSongList.class);
        bodyClassById.put(1064, CMD_1064_GargoyleCheckResult.class);
        bodyClassById.put(1065, CMD_1065_WolfBeautyEnchant.class);
        bodyClassById.put(1066, CMD_1066_HomeRecommendRoom.class);
        bodyClassById.put(1067, CMD_1067_HomeSearchRoom.class);
        bodyClassById.put(1068, CMD_1068_BloodNumMode.class);
        // The 2000 block starts here. Numbers skipped in the run, such as 2004, 2008 and 2017,
        // have no entry, so getBodyClass returns CmdInBody_None.class for them.
        bodyClassById.put(2001, CMD_2001_RoomInfo.class);
        bodyClassById.put(2002, CMD_2002_KickOutRoom.class);
        bodyClassById.put(2003, CMD_2003_GameState.class);
        bodyClassById.put(2005, CMD_2005_WolfKill.class);
        bodyClassById.put(2006, CMD_2006_WolfKillResult.class);
        bodyClassById.put(2007, CMD_2007_Speaker.class);
        bodyClassById.put(2009, CMD_2009_Danmu.class);
        bodyClassById.put(2010, CMD_2010_CompeteSheriff.class);
        bodyClassById.put(2011, CMD_2011_GameStateAmend.class);
        bodyClassById.put(2012, CMD_2012_ReceiveGift.class);
        bodyClassById.put(2013, CMD_2013_MixMic.class);
        bodyClassById.put(2014, CMD_2014_NumLooker.class);
        bodyClassById.put(2015, CMD_2015_AwardWidthNewer.class);
        bodyClassById.put(2016, CMD_2016_GameBalance.class);
        bodyClassById.put(2018, CMD_2018_ChangeGameType.class);
        bodyClassById.put(2019, CMD_2019_BTWidgetStatus.class);
        bodyClassById.put(2020, CMD_2020_BTMusicListChange.class);
        bodyClassById.put(2021, CMD_2021_BTMusicState.class);
        bodyClassById.put(2022, CMD_2022_BTProgress.class);
        bodyClassById.put(2023, CMD_2023_BTNotice.class);
        bodyClassById.put(2024, CMD_2024_BTNewBieXp.class);
        bodyClassById.put(2025, CMD_2025_BTEmojiMsg.class);
        bodyClassById.put(2026, CMD_2026_ConvenePushInfo.class);
        bodyClassById.put(2027, CMD_2027_MagicEmoji.class);
        // The 3000 block starts at 3002 and runs without a break to 3043; there is no put for
        // 3001, so that code resolves to the fallback class.
        bodyClassById.put(3002, CMD_3002_RoomInfo.class);
        bodyClassById.put(3003, CMD_3003_NewVisitor.class);
        bodyClassById.put(3004, CMD_3004_UserSitDown.class);
        bodyClassById.put(3005, CMD_3005_ExitRoom.class);
        bodyClassById.put(3006, CMD_3006_ActionSwitch.class);
        bodyClassById.put(3007, CMD_3007_Message.class);
        bodyClassById.put(3008, CMD_3008_SeatLock.class);
        bodyClassById.put(3009, CMD_3009_RoomSetting.class);
        bodyClassById.put(3010, CMD_3010_SeatMute.class);
        bodyClassById.put(3011, CMD_3011_Gift.class);
        bodyClassById.put(3012, CMD_3012_PlaySound.class);
        bodyClassById.put(3013, CMD_3013_MusicState.class);
        bodyClassById.put(3014, CMD_3014_MusicListChange.class);
        bodyClassById.put(3015, CMD_3015_Speakers.class);
        bodyClassById.put(3016, CMD_3016_Progress.class);
        bodyClassById.put(3017, CMD_3017_Emoji.class);
        bodyClassById.put(3018, CMD_3018_SysMsg.class);
        bodyClassById.put(3019, CMD_3019_KickOut.class);
        bodyClassById.put(3020, CMD_3020_Packet.class);
        bodyClassById.put(3021, CMD_3021_Notice.class);
        bodyClassById.put(3022, CMD_3022_GiftRank.class);
        bodyClassById.put(3023, CMD_3023_PKInfo.class);
        bodyClassById.put(3024, CMD_3024_PKVoteInfo.class);
        bodyClassById.put(3025, CMD_3025_PasswordCover.class);
        bodyClassById.put(3026, CMD_3026_RoomBg.class);
        bodyClassById.put(3027, CMD_3027_InviteSeat.class);
        bodyClassById.put(3028, CMD_3028_PlainText.class);
        bodyClassById.put(3029, CMD_3029_AuctionInfo.class);
        bodyClassById.put(3030, CMD_3030_AuctionBid.class);
        bodyClassById.put(3031, CMD_3031_AuctionResult.class);
        bodyClassById.put(3032, CMD_3032_DrawInfo.class);
        bodyClassById.put(3033, CMD_3033_DrawResultInfo.class);
        bodyClassById.put(3034, CMD_3034_DrawGameResult.class);
        bodyClassById.put(3035, CMD_3035_DrawTraceInfo.class);
        bodyClassById.put(3036, CMD_3036_PlainText.class);
        bodyClassById.put(3037, CMD_3037_ChatTopic.class);
        bodyClassById.put(3038, CMD_3038_PacketReceived.class);
        bodyClassById.put(3039, CMD_3039_SongCmd.class);
        bodyClassById.put(3040, CMD_3040_MicForbidChange.class);
        bodyClassById.put(3041, CMD_3041_SeatLockChange.class);
        bodyClassById.put(3042, CMD_3042_Turtle.class);
        // 3047 is put ahead of 3043; with distinct keys the order of put calls has no effect on
        // lookups, because the map orders entries by key hash and not by insertion. Codes 3044 to
        // 3046 have no entry and fall back to CmdInBody_None.
        bodyClassById.put(3047, CMD_3047_DrawClear.class);
        bodyClassById.put(3043, CMD_3043_TurtleResult.class);
        // 3048 closes the 3000 block; any higher code in that block resolves to the fallback
        // class.
        bodyClassById.put(3048, CMD_3048_ForbiddenMicPush.class);
        // The 4000 block is sparse: only the listed codes resolve to their own classes, and codes
        // such as 4004 or 4011 get CmdInBody_None.class from getBodyClass.
        bodyClassById.put(4001, CMD_4001_SyncVoiceRoom.class);
        bodyClassById.put(4002, CMD_4002_CreateVoiceRoom.class);
        bodyClassById.put(4003, CMD_4003_JoinVoiceRoom.class);
        // 4005 maps to its own CMD_4005_SendGift class, distinct from CMD_1032_SendGift and
        // CMD_9021_SendGift, so the three codes are read into different body types even though the
        // class names share a suffix.
        bodyClassById.put(4005, CMD_4005_SendGift.class);
        bodyClassById.put(4010, CMD_4010_RoomList.class);
        bodyClassById.put(4014, CMD_4014_AudienceList.class);
        bodyClassById.put(4017, CMD_4017_SongList.class);
        bodyClassById.put(4024, CMD_4024_ReceivePacket.class);
        bodyClassById.put(4028, CMD_4028_SetVoiceRoomPassword.class);
        bodyClassById.put(4036, CMD_4036_AuctionBidCost.class);
        bodyClassById.put(4040, CMD_4040_DrawTraceInfo.class);
        bodyClassById.put(4043, CMD_4043_TurtleOpResult.class);
        bodyClassById.put(4045, CMD_4045_RoomList.class);
        bodyClassById.put(4050, CMD_4050_ForbiddenMic.class);
        // CMD_5003_Broadcast and CMD_5004_Broadcast are two separate classes, so each of these
        // codes still resolves to its own body type.
        bodyClassById.put(5003, CMD_5003_Broadcast.class);
        bodyClassById.put(5004, CMD_5004_Broadcast.class);
        bodyClassById.put(5005, CMD_5005_BanAccount.class);
        bodyClassById.put(5006, CMD_5006_ReceiveGiftPacket.class);
        bodyClassById.put(5007, CMD_5007_RefreshConfigCache.class);
        bodyClassById.put(5008, CMD_5008_CanJumpPraise.class);
        bodyClassById.put(5009, CMD_5009_AuthRefresh.class);
        bodyClassById.put(5010, CMD_5010_rechargeRefresh.class);
        // 5101 is registered apart from the 5003 to 5010 run; lookups match the exact integer, so
        // codes 5011 to 5100 are not covered by it and fall back.
        bodyClassById.put(5101, CMD_5101_RefreshUserCache.class);
        // The 6000 block; 6004 and 6007 to 6009 have no entry here.
        bodyClassById.put(6001, CMD_6001_BTRspSync.class);
        bodyClassById.put(6002, CMD_6002_BTRspSwitchDayNight.class);
        bodyClassById.put(6003, CMD_6003_BTRspActionTable.class);
        bodyClassById.put(6005, CMD_6005_BTRspUserLabels.class);
        bodyClassById.put(6006, CMD_6006_BTRspEndGame.class);
        // 6010 is the last code in the 6000 run; the next registered code after it is 6500.
        bodyClassById.put(6010, CMD_6010_BTVoteRecord.class);

        // Only 6500 and 6505 are registered in this group; codes 6501 to 6504 resolve to
        // CmdInBody_None.
        bodyClassById.put(6500, CMD_6500_AvalonGameInfo.class);
        bodyClassById.put(6505, CMD_6505_AvalonGameRecordInfo.class);

        // 7001 to 7010 form a run with no gaps, each with its own body class.
        bodyClassById.put(7001, CMD_7001_BTGameInfoChange.class);
        bodyClassById.put(7002, CMD_7002_BTSystemTip.class);
        bodyClassById.put(7003, CMD_7003_BTTurnChange.class);
        bodyClassById.put(7004, CMD_7004_BTChatMsg.class);
        bodyClassById.put(7005, CMD_7005_BTUserLabel.class);
        bodyClassById.put(7006, CMD_7006_BTGameEnd.class);
        bodyClassById.put(7007, CMD_7007_BTDeployRole.class);
        bodyClassById.put(7008, CMD_7008_BTVote.class);
        bodyClassById.put(7009, CMD_7009_BTLegend.class);
        bodyClassById.put(7010, CMD_7010_BTVoteSelectResult.class);
        // 7115 stands apart from the 7001 to 7010 run. Matching is by exact code with no ranges,
        // so 7011 through 7114 all resolve to the fallback class.
        bodyClassById.put(7115, CMD_7115_Gift.class);

        // 7500 to 7506 form a second run with no gaps, each with its own body class.
        bodyClassById.put(7500, CMD_7500_AvalonSyncGame.class);
        bodyClassById.put(7501, CMD_7501_AvalonSystemMsg.class);
        bodyClassById.put(7502, CMD_7502_AvalonGameResult.class);
        bodyClassById.put(7503, CMD_7503_AvalonSpeakerChange.class);
        bodyClassById.put(7504, CMD_7504_AvalonInspectInfo.class);
        bodyClassById.put(7505, CMD_7505_AvalonApplyAssassinate.class);
        bodyClassById.put(7506, CMD_7506_AvalonApplyAssassinateResult.class);

        // 9021 is the highest registered code; every code above it, and any code not listed in
        // this initializer, resolves to CmdInBody_None.
        bodyClassById.put(9021, CMD_9021_SendGift.class);
    }

    /**
     * Returns the body class registered for cmdCode, or CmdInBody_None.class when the code has no
     * entry, so the result is never null and callers need no null check before using it. For
     * example, getBodyClass(2003) yields CMD_2003_GameState.class, while getBodyClass(2004),
     * getBodyClass(0) or a negative code yields CmdInBody_None.class. The lookup is an exact match
     * on the integer; no range or prefix of the code is checked.
     */
    public static Class<? extends AbsCmdInBody> getBodyClass(int cmdCode) {
        // cmdCode is boxed to Integer for the lookup; ArrayMap.get returns null when the key is
        // absent, which is the case the branch below handles.
        Class<? extends AbsCmdInBody> clz = bodyClassById.get(cmdCode);
        // A null here means the code was never registered; putting CmdInBody_None in its place
        // means unknown commands never reach callers as null.
        if (clz == null) {
            clz = CmdInBody_None.class;
        }
        // Either the registered class or the fallback, never null.
        return clz;
    }
}
