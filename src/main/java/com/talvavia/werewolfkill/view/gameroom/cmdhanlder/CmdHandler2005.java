/*
 * Handles wolf kill choices: each kill action replaces the same wolf's earlier entry in the
 * presenter's shared pendingActions list, and then every seat's kill counter is rebuilt from that
 * list. Non-kill actions and commands without an action are ignored.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2005_WolfKill;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

import java.util.Iterator;

/**
 * 狼杀目标命令 2005
 */

public class CmdHandler2005 extends GameBaseCmdHandler<CMD_2005_WolfKill> {
    public CmdHandler2005(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    /**
     * @param source 出刀的狼人
     * @param target 选择的用户
     */
    public void applyWolfKill(long source, long target) {
        Action killAction = Action.actionKill(source, target);
        //update pendingActions
        Iterator<Action> iterator = presenter.pendingActions.iterator();
        // Dropping every earlier action from this wolf keeps one entry per source, e.g. wolf A
        // picks X and then Y: the list ends with A to Y only, so the mark moves rather than
        // doubles.
        while (iterator.hasNext()) {
            Action action = iterator.next();
            if (action.source == source) {
                iterator.remove();
            }
        }
        presenter.pendingActions.add(killAction);

        // The list is still updated for a dead player; only the seat marks are skipped.
        if (presenter.isSelfDead()) return;

        // 清空座位的票数
        for (int i = 0; i < CollectionUtil.arraySize(presenter.activeSeatBindings); i++) {
            // Counters are cleared and fully rebuilt so removed or changed choices disappear.
            RoomSeatItemBinding binding = presenter.activeSeatBindings[i];
            binding.wolfKillNumView.clearNumbers();
        }

        //设置座位头像上投票数
        for (int i = 0; i < CollectionUtil.listSize(presenter.pendingActions); i++) {
            Action actionKill = presenter.pendingActions.get(i);
            // The number shown is the wolf's seat from getSeatOfUid, while the target binding is
            // looked up by getSeatIndexOfUid.
            int wolfSeatNo = presenter.getSeatOfUid(actionKill.source);
            int targetSeat = presenter.getSeatIndexOfUid(actionKill.target);
            RoomSeatItemBinding seatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, targetSeat);
            if (seatBinding != null) {
                seatBinding.wolfKillNumView.addNumber(wolfSeatNo);
            }
        }
    }

    @Override
    public void handleBody(CommandIn in, CMD_2005_WolfKill body) {
        Action action = body.action;
        if (action == null) return;
        ActionType actionType = ActionType.find(action.action_type);
        if (actionType == ActionType.Kill) {
            applyWolfKill(action.source, action.target);
        }
    }
}
