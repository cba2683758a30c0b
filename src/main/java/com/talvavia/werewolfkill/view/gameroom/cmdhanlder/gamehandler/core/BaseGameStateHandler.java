/*
 * Shared base for the handlers that react to each game state command. The final onBeforeTrigger
 * resets the per-state UI: it hides the quick gift panel, toggles the call button, sets the
 * player's mic and all remote speakers from the mix-mic mode, the state and death, and stops the
 * add-time animation. onTrigger, which overriders must chain to, records the command and both
 * states, then hands the timer display to UIHelperTimer. Timeouts from that timer come back to the
 * overridable onSpeakTimeOut and onActionTimeOut hooks, and onMixMicChange applies separate
 * mix-mic lock commands.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core;

import android.view.View;

import androidx.annotation.CallSuper;

import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2013_MixMic;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;

/**
 * BaseGameStateHandler 封装一些通用的游戏进程处理逻辑
 * 包含:
 * 1.指定游戏时间
 * 2.声音开麦锁麦
 * 3.声音开闭麦克风
 * 4.发言超时回调
 * 5.操作超时回调
 */
public abstract class BaseGameStateHandler implements IGameStateHandler {

    private static final boolean LOG_BASE_GAME_STATE = false;

    public GameRoomActivity gra;
    public GameRoomPresenter grp;

    /**
     * The same activity and presenter under the names some handlers use.
     */
    protected final GameRoomActivity activity;
    protected final GameRoomPresenter presenter;

    /**
     * Null until the first onTrigger, and overwritten by each later trigger, so subclasses always
     * read the latest command with its previous and new state.
     */
    protected CMD_2003_GameState cmd2003GameState;
    protected GameState gameState;
    protected GameState gameStateLast;

    public BaseGameStateHandler(GameRoomActivity gra, GameRoomPresenter grp) {
        this.gra = gra;
        this.grp = grp;
        this.activity = gra;
        this.presenter = grp;
    }

    /**
     * 指定游戏时间 返回 GameTime
     */
    protected abstract GameTime gameTime();

    /**
     * 发言超时回调
     */
    protected void onSpeakTimeOut() {
    }

    /**
     * A speak timeout taps the pass button as the user would, only while it is enabled:
     * callOnClick itself ignores the enabled flag, so a pass already sent is not sent again.
     */
    protected static void passOnSpeakTimeOut(View passButton) {
        if (passButton.isEnabled()) {
            passButton.callOnClick();
        }
    }

    /**
     * 操作超时回调
     */
    protected void onActionTimeOut() {
    }

    @Override
    public void onStart(GameState stateLast, GameState state) {
    }

    @Override
    @CallSuper
    public void onTrigger(CMD_2003_GameState cmd2003GameState, GameState gameStateLast, GameState gameState) {
        // Stored before the timer update, so an override that calls super.onTrigger and then reads
        // these fields sees this command's values.
        this.cmd2003GameState = cmd2003GameState;
        this.gameStateLast = gameStateLast;
        this.gameState = gameState;

        // 更新UI
        UIHelperTimer.updateTimerView(gra, grp, cmd2003GameState, gameState, gameTime(), new ISpeakTimeOutCallback() {
            @Override
            public void onSpeakTimeOut() {
                // The qualified this reaches the handler rather than the anonymous callback, so a
                // subclass's onSpeakTimeOut runs when the timer fires; the action callback below
                // works the same way.
                BaseGameStateHandler.this.onSpeakTimeOut();
            }
        }, new IActionTimeOutCallback() {
            @Override
            public void onActionTimeOut() {
                BaseGameStateHandler.this.onActionTimeOut();
            }
        });
    }

    @Override
    @CallSuper
    public void onStop(GameState gameState, GameState gameStateLast) {
    }

    /**
     * Final, so every handler gets the same mic, speaker and top-bar reset on each state change,
     * whatever it overrides.
     */
    @Override
    public final void onBeforeTrigger(CMD_2003_GameState cmd2003GameState, GameState gameStateLast, GameState gameState) {
        // 隐藏送礼UI
        CenterUIHelper.hideQuickSendGift(grp.gameCenterBinding);

        // 游戏中隐藏呼叫按钮
        if (grp.isGameRunning()) {
            gra.binding.layoutTop.imgCall.setVisibility(View.INVISIBLE);
        } else {
            gra.binding.layoutTop.imgCall.setVisibility(View.VISIBLE);
        }

        // 锁麦逻辑
        if (grp.isMixMicGameType()) {
            // Leaving a speak state closes the mixed-mic view, whichever state comes next.
            if (GameState.isSpeakState(gameStateLast)) {
                // 关闭混屏
                CenterUIHelper.hideMixMic(grp.gameCenterBinding);
            }

            // 轮到发言时，自己开麦
            if (GameState.isSpeakState(gameState)) {
                gra.binding.layoutBottom.btnSpeak.resetIfNotSpeaking(); // 开麦
                // 开启所有喇叭
                TrtcInstGame.getInstance().openAllRemoteAudio();
            } else if (gameState == GameState.Night) {
                // 狼队友开麦，其余人锁麦
                if (grp.isWolfSideRole()) {
                    gra.binding.layoutBottom.btnSpeak.resetIfNotSpeaking(); // 开麦
                    // 开启所有喇叭
                    TrtcInstGame.getInstance().openAllRemoteAudio();
                } else {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak(); // 主动锁麦
                    // 屏蔽所有喇叭
                    TrtcInstGame.getInstance().muteAll();
                }
            } else {
                gra.binding.layoutBottom.btnSpeak.forbidSpeak(); // 主动锁麦
                // 屏蔽所有喇叭
                TrtcInstGame.getInstance().muteAll();
            }

            // 自己死亡不能发言
            if (grp.gameStateCmd != null && grp.isSelfDead()) {
                gra.binding.layoutBottom.btnSpeak.forbidSpeak();
            }
        } else {
            // 屏蔽所有喇叭
            TrtcInstGame.getInstance().muteAll();
        }

        // 停止加时
        UIHelperTimer.stopAddSpeakTimeAnim(gra);
    }

    @Override
    public final void onAfterTrigger(CMD_2003_GameState cmd2003GameState, GameState gameStateLast, GameState gameState) {
        grp.isMixMicGameType();
    }

    public void onMixMicChange(CMD_2013_MixMic mixMic) {
        // Acts only while the game is a mix-mic type and mix-mic is active; grp.gameStateCmd is
        // dereferenced below, so it must already be set when a mix-mic command arrives.
        if (grp.isMixMicGameType() && grp.isMixMicActive()) {
            if (mixMic.forbid) {
                // A forbid command locks every player except the current speaker, who keeps
                // talking.
                if (!UserInfoProvider.getInstance().isCurrentUser(grp.gameStateCmd.speaker)) {
                    gra.binding.layoutBottom.btnSpeak.forbidSpeak();
                }
            } else {
                // An unlock starts speaking for the current speaker and resets the other players'
                // buttons.
                if (UserInfoProvider.getInstance().isCurrentUser(grp.gameStateCmd.speaker)) {
                    gra.binding.layoutBottom.btnSpeak.startSpeaking();
                } else {
                    gra.binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
                }
            }
        }
    }
}
