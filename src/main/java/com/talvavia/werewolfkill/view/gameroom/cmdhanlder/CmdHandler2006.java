/*
 * Shows the wolves' final kill result in the wolf action panel, either an empty kill or the target
 * seat number. It then clears the kill counters drawn during kill choices, restores seat states
 * and click listeners, and resets the speak button for wolf-side roles.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2006_WolfKillResult;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWolf;

/**
 * 狼刀结果通知 2006
 */
public class CmdHandler2006 extends GameBaseCmdHandler<CMD_2006_WolfKillResult> {
    public CmdHandler2006(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn in, CMD_2006_WolfKillResult body) {
        long kill_uid = body.kill_uid;
        // UID_NULL marks an empty kill, where no target was chosen.
        if (kill_uid == GlobalConfig.UID_NULL) {
            //选择空刀
            CenterUIHelperWolf.showWolfKillWait(presenter.gameCenterBinding.layoutActionWolf);
        } else {
            //选择了刀指定对象，显示刀的目标
            int seatNo = presenter.getSeatOfUid(kill_uid);
            CenterUIHelperWolf.showWolfKillTarget(presenter.gameCenterBinding.layoutActionWolf, seatNo);
        }

        //狼刀结束后，清空狼刀的信息
        for (int i = 0; i < presenter.activeSeatBindings.length; i++) {
            // Every active seat is cleared, not only the targeted ones.
            RoomSeatItemBinding binding = presenter.activeSeatBindings[i];
            binding.wolfKillNumView.clearNumbers();
        }
        presenter.updateSeatStates();
        presenter.restoreSeatClickListeners();
        //狼刀结束，狼人可以说话
        if (presenter.isWolfSideRole()) {
            // Any role outside the wolf side keeps its button state.
            activity.binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
        }
    }
}
