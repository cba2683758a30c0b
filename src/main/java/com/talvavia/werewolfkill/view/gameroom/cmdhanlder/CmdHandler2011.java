/*
 * Handles a game-state amendment. It updates the presenter's room id and current state, repackages
 * the amendment as a state command and posts it sticky on GameEventBus under command 2003. For an
 * audience member in night, witch, hunting or captain states it switches the center panel to the
 * audience view. It then builds action records, checks the captain phase and requests info and
 * sprites for the players.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.socket.bus.GameEventBus;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2011_GameStateAmend;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;

/**
 * 对局状态补充信息 CMD
 * 2011
 */
public class CmdHandler2011 extends BaseContinueCmdHandler<CMD_2011_GameStateAmend> {
    public CmdHandler2011(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private CMD_2003_GameState toGameState(CMD_2011_GameStateAmend cmd) {
        // Only these ten fields are copied; every other field of the new command keeps its default
        // value.
        CMD_2003_GameState gameState = new CMD_2003_GameState();
        gameState.rid = cmd.rid;
        gameState.turn = cmd.turn;
        gameState.state = cmd.state;
        gameState.left_time = cmd.left_time;
        gameState.action_time = cmd.action_time;
        gameState.player_list = cmd.player_list;
        gameState.dead_infos = cmd.dead_infos;
        gameState.winner = cmd.winner;
        gameState.speaker = cmd.speaker;
        gameState.sheriff = cmd.sheriff;
        return gameState;
    }

    @Override
    protected VoteResultHelper.IFindSeatNoByUid getSeatNoFinder() {
        return new VoteResultHelper.IFindSeatNoByUid() {
            @Override
            public int findSeatNo(final long uid) {
                // Linear search of presenter.roomInfo.player_list by uid; a uid with no player
                // gives -1.
                Player player = CollectionUtil.findFirst(presenter.roomInfo.player_list, new Filter<Player>() {
                    @Override
                    public boolean accept(Player e) {
                        return e.uid == uid;
                    }
                });
                return player == null ? -1 : player.seat;
            }
        };
    }

    @Override
    public void handleBody(CommandIn in, CMD_2011_GameStateAmend body) {
        //更新房间ID、状态
        presenter.setRoomId(body.rid);
        // The state is written before the 2003 command is posted; if CmdHandler2003 receives it,
        // it reads this value as the old state, sees no change and skips onStop and onStart.
        presenter.currentState = GameState.fromServerValue(body.state);
        //更新2003的信息
        CommandIn cmdIn = CommandIn.createCmdIn(2003);
        CMD_2003_GameState gameState = toGameState(body);
        GameEventBus.getInstance().postSticky(new ReceiveCmdEvent(cmdIn, gameState, null));
        //旁观者处于这些状态时，显示旁观界面
        if (presenter.isAudience() && CollectionUtil.arrayContainsMatch(new GameState[]{
                GameState.Night, GameState.WitchCureAsk, GameState.WitchCureShow,
                GameState.WitchPoisonAsk, GameState.WitchPoisonChoose, GameState.WitchPoisonShow,
                GameState.NightHunting, GameState.DayHunting,
                GameState.CaptainAsk, GameState.CaptainTurnSpeak, GameState.CaptainVote,
                GameState.CaptainTieSpeak, GameState.CaptainTieVote
        }, presenter.currentState, new Comparator2<GameState, GameState>() {
            @Override
            public int compare(GameState e1, GameState e2) {
                // States match when their server values are equal, i.e. the difference is zero.
                return e1.server_value - e2.server_value;
            }
        })) {
            // Reached only for an audience member whose state is one of the thirteen listed.
            CenterUIHelper.showAudience(presenter.gameCenterBinding);
            presenter.updateSeatStates();
        }

        // From here the inherited body field is read, not the handleBody parameter.
        buildActionRecords(this.body.actions);

        checkCaptainPhase();

        //请求房间内玩家的信息
        requestUserSimpleInfo(this.body.player_list);
        requestUserSprites(this.body.player_list);
    }
}
