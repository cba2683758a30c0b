/*
 * Tracks sheriff election moves from the server. A RunForSheriff command that is not a give-up is
 * stored in presenter.sheriffCandidates and raises the hand on that player's seat. A QuitElection
 * command is stored in presenter.sheriffVotes and shows the hand as disabled. Each list keeps one
 * entry per uid, with the latest command replacing an earlier one, and other action types do
 * nothing.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2010_CompeteSheriff;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;

import java.util.Comparator;

/**
 * 警长竞选
 */
public class CmdHandler2010 extends GameBaseCmdHandler<CMD_2010_CompeteSheriff> {
    public CmdHandler2010(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn in, CMD_2010_CompeteSheriff cmd) {
        if (cmd == null) return;

        int action_type = cmd.action_type;

        // 添加候选人，并且显示
        if (action_type == ActionType.RunForSheriff.server_value) {
            // A RunForSheriff command with give_up set changes nothing here.
            if (!cmd.give_up) {
                addCandidate(cmd);
            }
        } else if (action_type == ActionType.QuitElection.server_value) {
            removeCandidate(cmd);
        }
    }

    /**
     * 添加候选者
     *
     * @param cmd 竞选命令
     */
    public void addCandidate(final CMD_2010_CompeteSheriff cmd) {
        //去重，使用uid去重
        CollectionUtil.removeMatchItem(presenter.sheriffCandidates, cmd, new Comparator<CMD_2010_CompeteSheriff>() {
            @Override
            public int compare(CMD_2010_CompeteSheriff cmd, CMD_2010_CompeteSheriff cmd2) {
                // A result of zero marks the same uid, so removeMatchItem drops the earlier
                // command before the new one is added, e.g. a repeated run by the same player
                // leaves one entry.
                return (int) (cmd.uid - cmd2.uid);
            }
        });
        presenter.sheriffCandidates.add(cmd);
        // The seat mark is skipped when the uid has no active seat binding.
        int seatIndex = presenter.getSeatIndexOfUid(cmd.uid);
        RoomSeatItemBinding seatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, seatIndex);
        if (seatBinding != null) {
            //竞选
            UIHelperSeat.showHandEnabled(seatBinding);
        }
    }

    /**
     * 移除候选者
     */
    public void removeCandidate(final CMD_2010_CompeteSheriff cmd) {
        //去重，使用uid去重
        CollectionUtil.removeMatchItem(presenter.sheriffVotes, cmd, new Comparator<CMD_2010_CompeteSheriff>() {
            @Override
            public int compare(CMD_2010_CompeteSheriff cmd, CMD_2010_CompeteSheriff cmd2) {
                // Same uid rule as in addCandidate, applied to presenter.sheriffVotes.
                return (int) (cmd.uid - cmd2.uid);
            }
        });
        presenter.sheriffVotes.add(cmd);
        int seatIndex = presenter.getSeatIndexOfUid(cmd.uid);
        RoomSeatItemBinding seatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, seatIndex);
        if (seatBinding != null) {
            // 弃选
            UIHelperSeat.showHandDisabled(seatBinding);
        }
    }
}
