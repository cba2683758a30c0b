/*
 * Applies each game-state command to the room screen and drives a handler machine with one handler
 * per state. The constructor builds one IGameStateHandler per entry of
 * GameStateHandlerMap.handlers by reflection and keeps them in stateHandlers. handleBody saves the
 * command and the new state on the shared presenter. It then refreshes the seat role flags, life
 * and charm marks, the speak button and the sheriff shield. On a state change it stops the old
 * state's handler and starts the new one, and every command, changed state or not, then runs the
 * current handler's before, trigger and after steps in that order.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.util.ArrayMap;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.GameStateHandlerMap;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.IGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;

import java.util.List;
import java.util.Map;

public class CmdHandler2003 extends GameBaseCmdHandler<CMD_2003_GameState> {

    /**
     * Keyed by GameState; a state whose handler was never mapped or failed to build has no entry
     * and gets no handler calls.
     */
    public final ArrayMap<GameState, IGameStateHandler> stateHandlers = new ArrayMap<>();

    public CmdHandler2003(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
        for (Map.Entry<GameState, Class<? extends IGameStateHandler>> entry : GameStateHandlerMap.handlers.entrySet()) {
            GameState gameState = entry.getKey();
            Class<? extends IGameStateHandler> clazz = entry.getValue();
            try {
                // Each mapped class must declare a constructor taking exactly (GameRoomActivity,
                // GameRoomPresenter); otherwise the exception is logged and only that state is
                // skipped, the loop goes on.
                IGameStateHandler handler = clazz.getDeclaredConstructor(GameRoomActivity.class,
                        GameRoomPresenter.class).newInstance(activity, presenter);
                registerHandler(handler, gameState);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    //刷新座位上的警徽
    private void refreshSheriff() {
        // Like updateSeats, this reads the inherited body field; every shield is hidden first so a
        // sheriff change leaves no stale shield, and a sheriff uid of zero or below shows none.
        for (RoomSeatItemBinding binding : presenter.activeSeatBindings) {
            UIHelperSeat.hideSheriffShield(binding);
        }
        if (this.body.sheriff > 0) {
            int seatIndex = presenter.getSeatIndexOfUid(this.body.sheriff);
            RoomSeatItemBinding seatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, seatIndex);
            if (seatBinding != null) {
                UIHelperSeat.showSheriffShield(seatBinding);
            }
        }
    }

    // 更新发言按钮的显示，旁观的，不能发言
    // 观察者、很多状态都不能发言
    private void updateSpeakButton() {
        // Branch order decides the result: audience is checked first, a player not in the game
        // gets barrage mode, and a dead player is forbidden even when marked as speaking, since
        // that check comes before isSelfSpeaking.
        if (presenter.isAudience()) {
            activity.binding.layoutBottom.btnSpeak.forbidSpeak();
        } else if (presenter.isNotInGame()) {
            activity.binding.layoutBottom.btnSpeak.showBarrage();
        } else if (presenter.isSelfDead()) {
            activity.binding.layoutBottom.btnSpeak.forbidSpeak();
        } else if (presenter.isSelfSpeaking()) {
            activity.binding.layoutBottom.btnSpeak.startSpeaking();
        } else {
            activity.binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
        }
    }

    /**
     * 更新每个座位的角色头像、是否存活、是否设置了魅惑对象
     */
    private void updateSeats() {
        // This reads the inherited body field, not the handleBody parameter.
        List<Player> players = body.player_list;
        for (int i = 0; i < CollectionUtil.listSize(players); i++) {
            Player player = players.get(i);
            int seatIndex = presenter.getSeatIndexOfUid(player.uid);
            RoomSeatItemBinding seatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, seatIndex);
            if (seatBinding != null) {
                UIHelperSeat.showRoleFlag(seatBinding, GameRole.find(player.role));
                //更新死亡标志
                UIHelperSeat.setPlayerStatusActive(seatBinding, player.alive);
                //设置魅惑对象
                UIHelperSeat.setEnchantedVisible(seatBinding, player.is_charmed);
            }
        }
    }


    /**
     * 注册某个阶段的CMD handler
     *
     * @param handler 阶段处理器
     * @param state   阶段
     */
    private void registerHandler(IGameStateHandler handler, GameState state) {
        // ArrayMap.put replaces any earlier handler for the same state, so the last registration
        // wins.
        stateHandlers.put(state, handler);
    }

    @Override
    public void handleBody(CommandIn in, CMD_2003_GameState body) {
        if (body == null) {
            return;
        }
        presenter.gameStateCmd = body;
        // The previous state must be read before it is overwritten just below; the transition
        // calls need both values.
        GameState oldState = presenter.currentState;

        GameState currentState = GameState.fromServerValue(body.state);
        presenter.currentState = currentState;
        // 更新座位信息
        updateSeats();
        updateSpeakButton();
        refreshSheriff();
        //隐藏加时操作
        CenterUIHelperTimer.hideAddSpeakTime(activity.binding.gameCenter);

        //局变化后，对应的状态机的处理
        IGameStateHandler oldHandler = stateHandlers.get(oldState);
        IGameStateHandler currentHandler = stateHandlers.get(currentState);
        //如果状态机变化了，需要处理下状态机切换
        if (oldState != currentState) {
            if (oldHandler != null) {
                oldHandler.onStop(oldState, currentState);
            }
            if (currentHandler != null) {
                currentHandler.onStart(oldState, currentState);
            }
        }
        //处理2003命令
        if (currentHandler != null) {
            // Timing covers the three trigger steps only and is logged through logError for every
            // command, however short.
            long t1 = System.currentTimeMillis();
            //第一步，执行对应状态机的before逻辑
            currentHandler.onBeforeTrigger(body, oldState, currentState);
            //第二步，执行对常规状态机的逻辑
            currentHandler.onTrigger(body, oldState, currentState);
            //第三步，执行本次处理完成后需要处理的通用逻辑
            currentHandler.onAfterTrigger(body, oldState, currentState);
            long t2 = System.currentTimeMillis();
            WSLogUtil.logError(currentHandler.getClass().getSimpleName() + "，对局状态处理耗时=" + (t2 - t1) + "ms");
        }
    }

    public IGameStateHandler getStateHandler(GameState gameState) {
        // Returns null for a state without a registered handler.
        return stateHandlers.get(gameState);
    }
}
