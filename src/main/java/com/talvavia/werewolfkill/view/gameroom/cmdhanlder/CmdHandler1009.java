/*
 * Handles a full room sync. It sets the room id and game state, resets the game when play drops
 * back to Ready or earlier, and updates the local player's role. It then rebuilds records from the
 * action log, clears seat marks outside the sheriff phase, requests profiles and sprites, and
 * re-posts the current speaker as a sticky 2007 event.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.bus.GameEventBus;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2007_Speaker;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;

public class CmdHandler1009 extends BaseContinueCmdHandler<CMD_1009_SyncRoomInfo> {
    public CmdHandler1009(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    /**
     * The speaker body is wrapped in a newly made 2007 command and posted sticky, so subscribers
     * that register later still receive it.
     */
    private void postSpeakerEvent(CMD_2007_Speaker cmdIn) {
        CommandIn cmd = CommandIn.createCmdIn(2007);
        ReceiveCmdEvent event = new ReceiveCmdEvent(cmd, cmdIn, null);
        GameEventBus.getInstance().postSticky(event);
    }

    @Override
    protected VoteResultHelper.IFindSeatNoByUid getSeatNoFinder() {
        return new VoteResultHelper.IFindSeatNoByUid() {
            @Override
            public int findSeatNo(long uid) {
                // Searches the handler's body field room_player_list linearly at lookup time, and
                // returns -1 when the uid isn't found.
                Player player = CollectionUtil.findFirst(body.room_player_list, new Filter<Player>() {
                    @Override
                    public boolean accept(Player item) {
                        return item.uid == uid;
                    }
                });
                if (player == null) {
                    return -1;
                }
                return player.seat;
            }
        };
    }

    @Override
    public void handleBody(CommandIn commandIn, CMD_1009_SyncRoomInfo cmdIn) {
        presenter.setRoomId(cmdIn.rid);
        // The old state is kept so a drop from in-game to Ready or earlier can be detected. For
        // example, going from any state above Ready back to Ready calls resetGame.
        GameState previous = presenter.currentState;
        presenter.currentState = GameState.fromServerValue(cmdIn.state);
        //从游戏中回到准备阶段,重置状态
        if (previous.server_value > GameState.Ready.server_value
                && presenter.currentState.server_value <= GameState.Ready.server_value) {
            presenter.resetGame();
        }

        // 找到自己, 更新自己的身份
        Player currentPlayer = CollectionUtil.findFirst(cmdIn.game_player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player item) {
                return UserInfoProvider.getInstance().isCurrentUser(item.uid);
            }
        });
        // If the local user isn't in game_player_list, myRole keeps its previous value.
        if (currentPlayer != null) {
            presenter.myRole = GameRole.find(currentPlayer.role);
        }
        // Runs after currentState is updated, because the kill replay in buildActionRecords checks
        // it.
        buildActionRecords(body.actions);

        checkCaptainPhase();

        requestUserSimpleInfo(body.room_player_list);
        requestUserSprites(body.room_player_list);

        // The speaker body is derived from the sync body, so listeners for 2007 refresh as if a
        // live speaker command had arrived.
        CMD_2007_Speaker speaker = body.clone2007From1009();
        postSpeakerEvent(speaker);
    }
}
