/*
 * Handles a user leaving the room. It records the new owner, removes the leaver's magic emoji and
 * seat, then rebuilds seat 0 for the owner in a way that depends on whether the room is private.
 * The room may be left when nobody suitable remains. A host change posts a transfer message, and
 * the leaver's speaking volume is cleared. Finally it publishes the command on exitRoom and, for
 * non-private rooms, leaves when the owner is gone.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3005_ExitRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState;

import java.util.Map;

/**
 * 3005， 离开房间
 */
public class Consumer3005 extends BaseConsumer<CMD_3005_ExitRoom> {
    @Override
    public void onConsume(CMD_3005_ExitRoom cmd) {
        // Captured before hostUid is overwritten; it is what detects a host transfer further down.
        long oldHostUid = engine.hostUid.getValue();
        long newHostUid = cmd.owner;
        engine.seatCount.setValue(cmd.num_onlookers);
        engine.hostUid.setValue(newHostUid);

        // 删除麦位上的魔法表情
        int seat = engine.getSeatByUid(cmd.uid);
        if (this.engine.roomInfo.getFirst() != null && this.engine.roomInfo.getFirst().magic_emoji_info != null) {
            this.engine.roomInfo.getFirst().magic_emoji_info.remove(seat);
        }

        // Removes every seat entry whose player uid equals the leaver's, since the comparator
        // returns 0 on equal uids.
        CollectionUtil.removeEntryByValue(this.engine.seatPlayers.getValue(), cmd.uid, new Comparator2<Player, Long>() {
            @Override
            public int compare(Player from, Long by) {
                return (int) (from.uid - by);
            }
        });

        if (VoiceRoomEngine.instance().hasPrivateRoom()) {
            // The owner left a private room. If no seats remain filled, the room is left and the
            // method returns before observers are notified. Otherwise a family room is kept only
            // if some seated user's cached profile has the room family's fid. Example: the seats
            // hold uids 7 and 8, neither cached with that fid, so the room is left.
            if (cmd.owner == cmd.uid) {
                if (CollectionUtil.isMapEmpty(engine.seatPlayers.getValue())) {
                    engine.leaveRoom();
                    ToastUtil.showById(R.string.vr_empty_leaved);
                    return;
                } else {
                    // hasPrivateRoom returned true above, so this value is read without a null
                    // check.
                    PrivateRoom privateRoom = VoiceRoomEngine.instance().privateRoom.getValue();
                    boolean isFamilyRoom = privateRoom.room_info.owner_type == PrivateRoomOwnerType.FAMILY.id;
                    if (isFamilyRoom) {
                        // A one-element array lets the anonymous executor set the flag from inside
                        // the loop.
                        final boolean[] isExist = {false};
                        CollectionUtil.forEachEntry(engine.seatPlayers.getValue(), new Executor<Map.Entry<Integer, Player>>() {
                            @Override
                            public void execute(Map.Entry<Integer, Player> entry) {
                                long exitUid = entry.getValue().uid;
                                UserInfoMini userInfoMini = VoiceRoomEngine.instance().getUserInfo(exitUid);
                                if (userInfoMini != null && userInfoMini.fid == privateRoom.family_info.fid) {
                                    isExist[0] = true;
                                }
                            }
                        });
                        if (!isExist[0]) {
                            engine.leaveRoom();
                            ToastUtil.showById(R.string.vr_empty_leaved);
                        }
                    }
                }
            } else {
                //房主在麦上
                if (engine.findPlayerByUid(cmd.owner) != null) {
                    // Moves the owner to seat 0: the owner's old seat entry is removed and a fresh
                    // Player with uid only is placed on seat 0.
                    CollectionUtil.removeEntryByValue(engine.seatPlayers.getValue(), cmd.owner, new Comparator2<Player, Integer>() {
                        @Override
                        public int compare(Player element, Integer expect) {
                            return (int) (element.uid - expect);
                        }
                    });
                    Player player = new Player();
                    player.uid = cmd.owner;
                    player.seat = 0;
                    engine.seatPlayers.getValue().put(0, player);
                } else {
                    // The owner is not seated; with every seat empty, the room is left.
                    if (CollectionUtil.isMapEmpty(engine.seatPlayers.getValue())) {
                        engine.leaveRoom();
                        ToastUtil.showById(R.string.vr_empty_leaved);
                        return;
                    }
                }
            }

        } else {
            // In a non-private room, the new owner's old seat is only removed on a transfer. Seat
            // 0 is then always given a fresh Player for the owner, replacing whoever held it.
            if (oldHostUid != newHostUid) {
                CollectionUtil.removeEntryByValue(engine.seatPlayers.getValue(), cmd.owner, new Comparator2<Player, Integer>() {
                    @Override
                    public int compare(Player element, Integer expect) {
                        return (int) (element.uid - expect);
                    }
                });

            }
            Player player = new Player();
            player.uid = cmd.owner;
            player.seat = 0;
            engine.seatPlayers.getValue().put(0, player);
        }
        engine.seatPlayers.notifyObservers();

        //消息
        long newOwner = cmd.owner;
        // The transfer tip needs the new owner's cached profile and is skipped without it; music
        // that was not Off is marked on again after the change.
        if (oldHostUid != newOwner) {
            UserInfoMini userInfoMini = engine.getUserInfo(newOwner);
            if (userInfoMini != null) {
                MsgVM_ActionTip msg = new MsgVM_ActionTip();
                msg.text = ResUtil.getString(R.string.lbl_vr_host_transfer);
                msg.timestamp = cmd.owner;
                msg.actorName = userInfoMini.nickname;
                msg.actionType = userInfoMini.charm;
                engine.addMessage(msg);
            }

            if (engine.getMusicState() != MusicState.Off) {
                engine.markMusicOn();
            }

        }

        // 移除该用户说话的数据
        engine.speakingVolumes.getValue().remove(cmd.uid);
        engine.speakingVolumes.notifyObservers();
        engine.micEnabled.notifyObservers();


        engine.exitRoom.setValues(cmd, error);

        // 房主退出后普通房退出房间。
        leaveIfOwnerGone();
        LogUtil.e("BaseLiveData", "3005");
        fetchPlayerInfos();
    }

    /**
     * Only for non-private rooms: an owner of 0 or less, or an owner who is the leaver, makes this
     * client leave. Example: owner 0 leads to leaving with the empty-room toast. Reads this.body,
     * which consume set.
     */
    private void leaveIfOwnerGone() {
        if (!VoiceRoomEngine.instance().hasPrivateRoom()) {
            if (this.body.owner <= 0 || this.body.owner == this.body.uid) {
                VoiceRoomEngine.instance().leaveRoom();
                ToastUtil.showById(R.string.vr_empty_leaved);
            }
        }
    }

    @Override
    public void onError(CmdInError cmdError) {
        // Republishes the failed exit body with its error.
        engine.exitRoom.setValues(this.body, cmdError);
    }
}
