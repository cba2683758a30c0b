/*
 * Applies a full room snapshot to the engine. First it sets room identity, type and seat count.
 * Next it handles the seat-0 host and a host change, then rebuilds seatPlayers from the player
 * list. After that it sets locked seats and mics, the feature toggles, music, auction, room info,
 * red packet, PK, drawing and turtle state. It ends with three follow-up lookups: seat player
 * profiles, chartered room details and unknown gift-rank users. The host-change block runs before
 * seatPlayers is cleared, and the follow-up lookups run after it is rebuilt, so they see the new
 * seats.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.base.floating.FloatUpdateEvent;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.event.TurtleUpdateEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3023_PKInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.model.PkStateInfo;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 3002， 房间信息
 */
public class Consumer3002 extends BaseConsumer<CMD_3002_RoomInfo> {
    @Override
    public void onConsume(CMD_3002_RoomInfo cmd) {
        // A null snapshot changes nothing.
        if (cmd == null) {
            return;
        }
        engine.roomKey = cmd.name;
        engine.roomType = VoiceRoomType.fromId(cmd.room_type);
        engine.seatCount.setValue(cmd.num_onlookers);
        // The host is the player on seat 0. When there is none, the password, host-change and
        // hostUid steps are skipped, and loadPrivateRoom gets owner uid 0.
        Player hostPlayer = CollectionUtil.findFirst(cmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.seat == 0;
            }
        });
        if (hostPlayer != null) {
            // 房主身份
            if (UserInfoProvider.getInstance().isCurrentUser(hostPlayer.uid)) {
                // 缓存密码
                CMD_3002_RoomInfo info = engine.roomInfo.getFirst();
                // For the host, a positive password already cached locally overrides whatever the
                // snapshot carries before the snapshot is stored at roomInfo.setValues. Example:
                // cached 1234 and snapshot 0 gives a stored password of 1234.
                if (info != null && info.password > 0) {
                    cmd.password = info.password;
                }
            }

            // 房主切换
            if (this.engine.hostUid.getValue() != hostPlayer.uid) {
                // Both seats are resolved before seatPlayers is cleared below, so they come from
                // the previous seating.
                int prevHostSeat = engine.getSeatByUid(this.engine.hostUid.getValue());
                int curHostSeat = engine.getSeatByUid(hostPlayer.uid);

                // 关闭新旧房主麦位上的弹窗
                if (VoiceRoomActivity.auctionBidPopups.get(prevHostSeat) != null) {
                    // Any open auction bid popup on the old or the new host seat is dismissed and
                    // also removed from the shared static collection, so it is not dismissed twice
                    // later.
                    VoiceRoomActivity.auctionBidPopups.get(prevHostSeat).dismiss();
                    VoiceRoomActivity.auctionBidPopups.remove(Integer.valueOf(prevHostSeat));
                }
                if (VoiceRoomActivity.auctionBidPopups.get(curHostSeat) != null) {
                    VoiceRoomActivity.auctionBidPopups.get(curHostSeat).dismiss();
                    VoiceRoomActivity.auctionBidPopups.remove(Integer.valueOf(curHostSeat));
                }
                // forceRefresh makes turtle listeners reload after a host change.
                TurtleUpdateEvent event = new TurtleUpdateEvent(null);
                event.forceRefresh = true;
                EventBus.getDefault().post(event);
            }
            this.engine.hostUid.setValue(hostPlayer.uid);
        }
        // The seat map is rebuilt rather than merged, so seats missing from the snapshot become
        // empty. Null entries are skipped, a later player with the same seat wins, and observers
        // are notified once after all the puts.
        engine.seatPlayers.getValue().clear();
        for (int i = 0; i < CollectionUtil.listSize(cmd.player_list); i++) {
            Player player = CollectionUtil.getAt(cmd.player_list, i);
            if (player != null) {
                engine.seatPlayers.getValue().put(player.seat, player);
            }
        }
        engine.seatPlayers.notifyObservers();
        // Each seat number maps to itself, so the map works as a set of seats. A null array gives
        // an empty map, which means no seats are locked.
        HashMap<Integer, Object> hashMap;
        hashMap = new HashMap();
        if (cmd.close_seats != null) {
            for (int i = 0; i < cmd.close_seats.length; i++) {
                hashMap.put(cmd.close_seats[i], cmd.close_seats[i]);
            }
        }
        engine.lockedSeats.setValue(hashMap);

        // Same seat-as-set layout as above, this time for muted mic seats.
        hashMap = new HashMap();
        if (cmd.mute_seats != null) {
            for (int i = 0; i < cmd.mute_seats.length; i++) {
                hashMap.put(cmd.mute_seats[i], cmd.mute_seats[i]);
            }
        }
        engine.lockedMics.setValue(hashMap);

        engine.micEnabled.setValue(cmd.sound);

        engine.interactionEnabled.setValue(cmd.auction_on);
        engine.auctionInfo.setValue(cmd.auction);

        // The lyric panel is visible exactly when the snapshot carries a chat topic.
        engine.lyricVisible.setValue(cmd.chat != null);
        engine.chatTopic.setValue(cmd.chat);

        // Music is only treated as on when both the flag and a song are present; anything else
        // stops music. A non-host follows the song's pause state, while the host only pauses the
        // BGM and is never restarted from here.
        if (cmd.music && cmd.song != null) {
            engine.roomSong.setValue(cmd.song);
            engine.markMusicOn();
            if (!engine.isHost()) {
                playOrPauseSong();
            }
            if (cmd.song.song_pause && engine.isHost()) {
                TrtcInstVoice.getInstance().pauseBgm();
            }
        } else {
            engine.stopMusic();
        }
        //竞价变更
        engine.interactionEnabled.setValue(cmd.auction_on);
        engine.auctionInfo.setValue(cmd.auction);


        // error is null on this path, so observers receive the snapshot with no error.
        engine.roomInfo.setValues(cmd, error);
        engine.redPacketInfo.setValue(cmd.latest_packet_info);
        EventBus.getDefault().post(new FloatUpdateEvent(String.valueOf(cmd.rid)));


        // pkState must hold a non-null value. A PK is replayed through the 3023 consumer with
        // state 1 only when the snapshot has one and none is known locally, so repeated snapshots
        // do not restart it.
        PkStateInfo localPkState = engine.pkState.getValue();
        if (cmd.pk != null && localPkState.pk == null) {
            CMD_3023_PKInfo pkInfo = new CMD_3023_PKInfo();
            pkInfo.pk = cmd.pk;
            pkInfo.state = 1;
            engine.consumers.get(3023).consume(pkInfo, null);
        }

        // A drawing in progress mutes chat and starts its countdown; when the snapshot has no
        // drawing, none of these values are reset here.
        if (cmd.drawing != null) {
            engine.chatMuted.setValue(true);
            cmd.drawing.startCountdown();
            engine.drawInfo.setValue(cmd.drawing);
        }

        // tipShown always follows turtle_on, but turtleInfo is only replaced when turtle is on, so
        // older turtle info stays in place while it is off.
        engine.tipShown.setValue(cmd.turtle_on);
        if (cmd.turtle_on) {
            engine.turtleInfo.setValue(cmd.turtle);
        }
        LogUtil.e("BaseLiveData", "3002");
        fetchPlayerInfos();
        long ownerUid = hostPlayer != null ? hostPlayer.uid : 0;
        loadPrivateRoom(cmd.rid, ownerUid, cmd.chartered_room_type);

        fetchMissingUsers(cmd.gift_rank);
    }

    /**
     * Reads the song from this.body, which consume set before onConsume ran. The caller only
     * reaches this method when the song is non-null.
     */
    private void playOrPauseSong() {
        RoomSong song = this.body.song;
        if (song.song_pause) {
            this.engine.pauseMusic(song);
        } else {
            if (!this.engine.isHost()) {
                this.engine.playMusic(song);
            }
        }
    }


    /**
     * Chartered rooms (type above 0) fetch their details by room id and owner uid. Otherwise a
     * previously loaded private room is cleared, and only if one exists, so observers are not
     * notified for an unchanged null.
     */
    private void loadPrivateRoom(long rid, long uid, int chartered_room_type) {
        if (chartered_room_type > 0) {
            ApiHelper.request(WKNetWorkApi.getRoomService().getCharteredRoomInfo(rid, uid), new BaseAutoObserver<BaseResponse<PrivateRoom>>(new DisposableBundle()) {
                @Override
                public void onSuccess(BaseResponse<PrivateRoom> response) {
                    engine.privateRoom.setValue(response.data);
                }

                @Override
                public void onFailure(NetworkThrowable networkThrowable) {
                    ToastUtil.show2(networkThrowable.getMessage());
                }
            });
        } else if (engine.privateRoom.getValue() != null) {
            engine.privateRoom.setValue(null);
        }
    }


    @Override
    public void onError(CmdInError cmdError) {
        // The failed snapshot body is republished along with the error, so roomInfo observers can
        // react to the failure.
        engine.roomInfo.setValues(this.body, cmdError);
    }
}
