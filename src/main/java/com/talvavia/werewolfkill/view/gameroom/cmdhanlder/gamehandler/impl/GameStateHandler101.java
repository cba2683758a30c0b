/*
 * Handles a game-state change that has no game time of its own. Each trigger goes straight to the
 * shared base handler, so only the common state-change behaviour runs for it.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;

@GameHandlerAnnotation
public class GameStateHandler101 extends BaseGameStateHandler {

    public GameStateHandler101(GameRoomActivity activity,
                               GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    /**
     * Reports GameTime.Null, the same value the other handlers in this package return for their
     * preparation states.
     */
    @Override
    protected GameTime gameTime() {
        return GameTime.Null;
    }

    /**
     * Adds no logic of its own, so any per-state behaviour belongs after the super call, once the
     * base handling has run.
     */
    @Override
    public void onTrigger(CMD_2003_GameState cmd, GameState old_game_state, GameState new_game_state) {
        super.onTrigger(cmd, old_game_state, new_game_state);
    }
}
