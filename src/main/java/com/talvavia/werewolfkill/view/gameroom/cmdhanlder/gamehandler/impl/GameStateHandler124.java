/*
 * Handles the game-over state. On trigger it records a finish statistic, forces seated players out
 * of free speech, opens every remote audio stream, shows the call icon and closes the check
 * dialog. It then stamps the local state time, opens the game-over panel and plays a win or loss
 * cue chosen from the winner and the local side. Last, it clears every player's ready flag.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerGameOver;

import java.util.HashMap;

/**
 * 游戏结束
 */

@GameHandlerAnnotation
public class GameStateHandler124 extends BaseGameStateHandler {

    public GameStateHandler124(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Day;
    }

    @Override
    public void onStop(GameState nextState, GameState currentState) {
        super.onStop(nextState, currentState);
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState currentState, GameState lastState) {
        super.onTrigger(gameStateCmd, currentState, lastState);
        // The statistic is sent before any UI work.
        statGameFinish();

        //保证 取消自由发言
        if (grp.isNotAudience()) {
            // Only non-audience players are forced out of free speech; audience members skip this
            // step.
            gra.binding.layoutBottom.btnSpeak.forbidSpeak();
        }

        //打开所有音频
        TrtcInstGame.getInstance().openAllRemoteAudio();

        //添加电话图标
        gra.binding.layoutTop.imgCall.setVisibility(View.VISIBLE);

        gra.dismissVisitDialog(); //隐藏查验

        //设置本地时间戳
        grp.stateTimestamp = System.currentTimeMillis();
        // The timestamp is set just before the game-over panel opens, so it marks when this state
        // was entered locally.
        grp.findUAHandler(UAHandlerGameOver.class).show3();

        //播放获胜失败 音效
        if (gameStateCmd.winner == GameRole.Good.server_value) {
            if (grp.isWolfSideRole()) {
                AudioPlayerInst.getInstance().playGoodPeopleDefeat();
            } else {
                AudioPlayerInst.getInstance().playGoodPeopleVictory();
            }
        } else {
            if (grp.isWolfSideRole()) {
                AudioPlayerInst.getInstance().playWerewolfVictory();
            } else {
                AudioPlayerInst.getInstance().playWerewolfDefeat();
            }
        }

        // Ready flags are cleared after the result is shown, so no player stays marked ready once
        // the game ends.
        resetData();
    }

    private void resetData() {
        // The loop bound comes from CollectionUtil.listSize, and each entry's ready flag is set to
        // false in place.
        for (int i = 0; i < CollectionUtil.listSize(grp.roomInfo.player_list); i++) {
            grp.roomInfo.player_list.get(i).ready = false;
        }
    }

    private void statGameFinish() {
        // Tracks the finish event with an empty property map.
        StatInst.track("gameFinish", new HashMap<String, String>());
    }
}
