/*
 * Holds the body of one CmdTypeEnum.Voice command as plain public fields, with no behaviour of its
 * own; it extends AbsCmdInBody and carries CmdRespAnnotation like the other beans here. Several of
 * its fields reuse types that other beans in this package carry on their own, such as AuctionInfo,
 * DrawInfo, PkInfo, ChatTopic and the gift_rank map.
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

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3002_RoomInfo extends AbsCmdInBody {
    public String name;

    public List<Player> player_list;
    public int room_type;
    /**
     * Both seat arrays stay null, not empty, when they are never set.
     */
    public int[] mute_seats;
    public int[] close_seats;
    public int background_id;
    public long[] speakers;
    public int num_onlookers;


    public AuctionInfo auction;
    public DrawInfo drawing;

    public boolean auction_on;
    public boolean music;
    public boolean sound;
    public boolean turtle_on;
    /**
     * Holds another command bean as a nested value.
     */
    public CMD_3042_Turtle turtle;

    public RoomSong song;
    public int chartered_room_type;

    public HashMap<Long, Integer> gift_rank;
    public int password;
    public String cover;

    public PkInfo pk;

    public int hot;

    public String notice;
    public RedPacketInfo latest_packet_info;
    public int red_packet_times;
    /**
     * Starts as an empty map, so lookups need no null check unless null is assigned later.
     */
    public HashMap<Integer, RoomMagicEmojiInfo> magic_emoji_info = new HashMap<>();
    public boolean should_show_return_coin = false;

    public ChatTopic chat;

}
