/*
 * Full voice-room snapshot: room settings, seat restrictions, feature switches, the players on
 * mic, and the state of songs, PK, drawing, chat topic, turtle soup, auction, red packets, gift
 * rank and magic-emoji cards. No field here carries @SerializedName, so under Gson's default
 * naming each snake_case field name is its JSON key.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ChatTopic;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DrawInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PkInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RedPacketInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 请求房间信息
 * 如果是房主/管理员，自己进入房间（房主、管理员）/创建房间（之前服务器没有房间数据，房主需要创建房间）/加入房间（管理员）
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4001_SyncVoiceRoom extends AbsCmdInBody {
    /**
     * 房间类型
     * 房主：房间不存在时，返回2，此时需要创建房间
     * 管理员：返回房主类型的房间类型
     */
    // 房间类型：VoiceRoomType
    public int room_type;
    // 标题
    public String name;
    // 群公告
    public String notice;
    // 房间热度
    public int hot;
    // 封面图
    public String cover;
    // 听众数量，含自己
    public int num_onlookers;
    // 背景图
    public int background_id;
    // 密码
    public int password;
    // 禁言麦序
    public int[] mute_seats;
    // 禁止发言麦序
    public int[] close_seats;
    public long[] speakers;

    // 膜拜皇帝：0为关闭，1为开启
    public boolean auction_on;
    // 海龟汤：0为关闭，1为开启
    public boolean turtle_on;
    // 禁音效：0为关闭，1为开启
    public boolean sound;
    // 禁歌曲：0为关闭，1为开启
    public boolean music;
    public int red_packet_times;    // 剩余恢复红包次数
    public boolean should_show_return_coin;    // 是否需要展示一次弹窗
    public int chartered_room_type; // 0 普通房间   1公会特许房间

    /**
     * Object and array fields without an initializer stay null when their key is absent, so
     * readers must null-check them; of the collection fields only magic_emoji_info starts
     * non-null.
     */
    public List<Player> player_list;  // 麦上的用户
    public RoomSong song;             // 歌曲
    public PkInfo   pk;               // pk
    public DrawInfo drawing;          // 正在画的人
    public ChatTopic chat;            // 话题数据

    /**
     * Reuses the CMD_3042_Turtle command class as a nested value, so its STATE_ constants apply to
     * turtle.state.
     */
    public CMD_3042_Turtle turtle;    // 海龟汤数据
    public AuctionInfo auction;       // 拍卖
    public RedPacketInfo latest_packet_info;       // 最近的红包信息
    /**
     * Gson reads JSON object keys as strings and converts them to Long, e.g. {"123":5} becomes
     * 123L mapped to 5; a non-numeric key makes parsing fail.
     */
    public HashMap<Long, Integer> gift_rank;                     // 礼物榜
    /**
     * Starts as an empty map, so code can iterate it even when the key is missing; its integer
     * keys are parsed from JSON strings in the same way.
     */
    public HashMap<Integer, RoomMagicEmojiInfo> magic_emoji_info = new HashMap<>();  // 炫酷表情大卡片信息
}
