/*
 * Marks which seats are speaking from the server's speaker list, after hiding night speech from
 * those not meant to hear it.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2007_Speaker;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;

import java.util.Arrays;

/**
 * 更新发言座位号
 * 2007
 */
public class CmdHandler2007 extends GameBaseCmdHandler<CMD_2007_Speaker> {

    public CmdHandler2007(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn in, CMD_2007_Speaker cmd) {
        // 夜晚好人阵营、石像鬼和旁观者不能听狼人说话
        if (presenter.currentState == GameState.Night) {
            if (!presenter.myRole.isGood()) {
                if (presenter.myRole == GameRole.Gargoyle || presenter.isAudience()) {
                    // The command's own array is replaced, so the log line and updateSpeakers
                    // below both see the emptied list.
                    cmd.speakers = new long[]{};
                }
            } else {
                cmd.speakers = new long[]{};
            }
        }

        WSLogUtil.logCmdIn("CMD_2007_Speaker", 10001, "speakers: " + Arrays.toString(cmd.speakers)
                + ", myRole: " + presenter.myRole.role_name);

        updateSpeakers(cmd);
    }

    /**
     * 更新发言者的信息
     */
    public void updateSpeakers(CMD_2007_Speaker cmd) {
        for (int seatNo = 0; seatNo < CollectionUtil.arraySize(presenter.activeSeatBindings); seatNo++) {
            long uid = presenter.getUidBySeat(seatNo);
            // Each seat's state pairs the speaking flag with that uid's current mic status from
            // the presenter.
            int micStatus = presenter.getCurrentMic(uid);
            boolean isSpeaking = CollectionUtil.containsLong(cmd.speakers, uid);
            UIHelperSeat.setSpeakingState(presenter.activeSeatBindings[seatNo], isSpeaking, micStatus);
        }
    }
}
