/*
 * Applies a seat lock or unlock command to the engine's map of locked seats, keyed by seat number,
 * and republishes the map so observers see the change.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3008_SeatLock;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

import java.util.HashMap;

/**
 * 上锁
 */
public class Consumer3008 extends BaseConsumer<CMD_3008_SeatLock> {

    @Override
    public void onConsume(CMD_3008_SeatLock cmd_3008_seatLock) {
        HashMap<Integer, Object> lockedSeats = engine.lockedSeats.getValue();
        // With no map published yet, an empty one is started so the first lock can be stored.
        if (lockedSeats == null) lockedSeats = new HashMap<>();
        if (cmd_3008_seatLock.lock) {
            lockedSeats.put(cmd_3008_seatLock.seat, cmd_3008_seatLock);
        } else {
            lockedSeats.remove(cmd_3008_seatLock.seat);
        }
        engine.lockedSeats.setValue(lockedSeats);

    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
