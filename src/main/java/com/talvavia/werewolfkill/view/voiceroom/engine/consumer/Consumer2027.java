/*
 * Applies a magic-emoji command: it checks that the target is still on the command's seat, records
 * the emoji in the cached room info keyed by that seat, keeps the room's hot value in step for
 * some room kinds, and then publishes the command on magicEmoji.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

import java.util.HashMap;

public class Consumer2027 extends BaseConsumer<CMD_2027_MagicEmoji> {
    @Override
    public void onConsume(CMD_2027_MagicEmoji cmd) {
        int seat = this.engine.getSeatByUid(cmd.to_uid);
        // If the target user has moved or left, their current seat no longer matches cmd.seat and
        // the whole command is dropped, including the magicEmoji publish.
        if (seat != cmd.seat) return;
        if (this.engine.roomInfo != null && this.engine.roomInfo.getFirst() != null) {
            if (this.engine.roomInfo.getFirst().magic_emoji_info == null) {
                // The emoji map is created lazily the first time an emoji lands in a room whose
                // snapshot had none.
                this.engine.roomInfo.getFirst().magic_emoji_info = new HashMap();
            }
            RoomMagicEmojiInfo newMagicEmoji = new RoomMagicEmojiInfo(cmd.magic_emoji_id, cmd.to_uid, cmd.end_time);
            // Keyed by seat, so a new emoji replaces any earlier one on the same seat.
            this.engine.roomInfo.getFirst().magic_emoji_info.put(seat, newMagicEmoji);
            CMD_3002_RoomInfo roomInfo3002 = this.engine.roomInfo.getFirst();
            // The hot value is only taken from this command for chartered rooms (type above 0) or
            // marry rooms, and roomInfo is only re-set when the value actually changed.
            if (roomInfo3002.chartered_room_type > 0 || roomInfo3002.room_type == VoiceRoomType.Marry.id) {
                if (roomInfo3002.hot != cmd.hot) {
                    roomInfo3002.hot = cmd.hot;
                    this.engine.roomInfo.setValues(roomInfo3002, this.engine.roomInfo.getSecond());
                }
            }
        }

        // Runs even when no room info is cached yet, as long as the seat check passed.
        VoiceRoomEngine.instance().magicEmoji.setValues(cmd, null);

    }


    @Override
    public void onError(CmdInError error) {

    }
}
