/*
 * Handles a seat mute command: the raw command is published, the seat is added to the engine's map
 * of muted mics on mute or removed on unmute, and the map is republished. When the engine state is
 * On_HungUp and the muted seat is the local user's own, the local microphone is muted and state 2
 * is sent to the server.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3010_SeatMute;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.HashMap;

/**
 * 禁麦
 */
public class Consumer3010 extends BaseConsumer<CMD_3010_SeatMute> {

    @Override
    public void onConsume(CMD_3010_SeatMute cmd) {
        engine.seatMute.setValue(cmd);
        HashMap<Integer, Object> lockedSeats = engine.lockedMics.getValue();
        // With no map published yet, an empty one is started so the first mute can be stored.
        if (lockedSeats == null) lockedSeats = new HashMap<>();
        if (cmd.mute) {
            lockedSeats.put(cmd.seat, cmd);
        } else {
            lockedSeats.remove(cmd.seat);
        }
        engine.lockedMics.setValue(lockedSeats);

        // 自己所在的座位被禁麦时，关闭本地麦克风并通知服务端
        if (engine.engineState.getValue() == EngineState.On_HungUp && cmd.mute) {
            int index = VoiceRoomEngine.instance().getSelfSeat();
            // A negative self seat never matches, so a user without a seat is left alone; for
            // example, muting seat 3 while the self seat is 3 runs both steps.
            if (index >= 0 && index == cmd.seat) {
                TrtcInstVoice.getInstance().muteMic();
                CommandOut out = CmdGenerator.setState4019(2);
                SocketInstance.getInstance().sendCommand(out);
            }
        }
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
