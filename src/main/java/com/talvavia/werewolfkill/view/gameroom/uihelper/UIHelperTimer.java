/*
 * Runs the countdown in the game room's centre panel from a game-state command. updateTimerView
 * shows the panel, sets the tip text for the current state and calls startTimers. startTimers
 * builds per-second RxJava streams for the action phase and the remaining speaking phase, joins
 * them or picks one based on the state, and stores the subscription in presenter.gameTimer. Each
 * tick updates the seconds text, may fire the action-timeout callback, and passes through
 * handleTimerTick, which starts the add-speak-time pulse at 10 seconds left or may fire the
 * speak-timeout callback 10 seconds into a speech. The pulse loops until stopAddSpeakTimeAnim ends
 * it.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.util.MathUtil;
import com.talvavia.werewolfkill.util.WidgetUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.IActionTimeOutCallback;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.ISpeakTimeOutCallback;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UIHelperTimer {

    /**
     * One tick of the countdown. value is the number of seconds shown; actionTotal is filled only
     * on action-phase ticks and speakTotal only on speaking ticks, with the other left at 0.
     */
    private static class EmitItem {
        /**
         * 计时值
         */
        public long value;

        /**
         * 总计时值
         */
        public long speakTotal;

        /**
         * 总计时
         */
        public long actionTotal;

        /**
         * 是否发言阶段
         */
        public boolean isSpeak;

        /**
         * 是最后1秒
         */
        public boolean isLastSecond;

        /**
         * 发言时间已结束
         */
        public boolean isSpeakOver;
    }

    /**
     * Animates scaleX and scaleY through the same keyframe values, so the view grows and shrinks
     * evenly in both directions.
     */
    private static ObjectAnimator createScaleAnimator(View target, long duration, float... values) {
        ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", values),
                PropertyValuesHolder.ofFloat("scaleY", values));
        scaleX.setDuration(duration);
        return scaleX;
    }

    /**
     * Restarts the countdown for a new state command. action_time is the length of the action
     * phase and left_time is the whole time left, so the speaking phase gets the difference.
     */
    private static void startTimers(final GameRoomActivity activity,
                                    final GameRoomPresenter presenter,
                                    CMD_2003_GameState stateCmd,
                                    GameState currentState,
                                    final ISpeakTimeOutCallback speakTimeOutCallback,
                                    final IActionTimeOutCallback actionTimeOutCallback) {

        // The previous timer is passed to FreeUtil.release before its fields are overwritten and a
        // new subscription is stored in it.
        FreeUtil.release(presenter.gameTimer);

        presenter.gameTimer.remainingSeconds = stateCmd.action_time;
        presenter.gameTimer.totalSeconds = stateCmd.left_time;

        Observable<EmitItem> actionTimerObservable = null;
        if (stateCmd.action_time > 0) {
            // Emits ticks 0 to action_time-1, the first at once and then one per second, on the
            // main thread. With action_time 5 the shown values are 5, 4, 3, 2, 1, and only the
            // last tick has isLastSecond set.
            actionTimerObservable = Observable.intervalRange(
                    0,          // 起始值
                    stateCmd.action_time,                   // 计数
                    0,                  // 初始延时
                    1000, TimeUnit.MILLISECONDS,            // 间隔周期
                    AndroidSchedulers.mainThread()
            ).map(new Function<Long, EmitItem>() {
                @Override
                public EmitItem apply(Long tick) throws Exception {
                    EmitItem timerItem = new EmitItem();
                    // actionTotal is read from presenter.gameTimer on every tick rather than
                    // captured once when the stream is built.
                    timerItem.actionTotal = presenter.gameTimer.remainingSeconds;
                    timerItem.isSpeak = false;
                    timerItem.value = timerItem.actionTotal - tick;
                    if (timerItem.value <= 1) {
                        timerItem.isLastSecond = true;
                    }
                    return timerItem;
                }
            });
        }

        Observable<EmitItem> remainingSpeakTimerObservable = null;
        if (presenter.gameTimer.totalSeconds > 0) {
            // Speaking seconds are the total minus the action part; for example, left_time 65 and
            // action_time 5 give 60 ticks showing 60 down to 1.
            final int speakingTimeInSecond = presenter.gameTimer.totalSeconds - presenter.gameTimer.remainingSeconds;
            remainingSpeakTimerObservable = Observable.intervalRange(
                    0,          // 起始值
                    speakingTimeInSecond,     // 计数
                    0,                  // 初始延时
                    1000, TimeUnit.MILLISECONDS,            // 间隔周期
                    AndroidSchedulers.mainThread()
            ).map(new Function<Long, EmitItem>() {
                @Override
                public EmitItem apply(Long tick) throws Exception {
                    EmitItem timerItem = new EmitItem();
                    timerItem.speakTotal = presenter.gameTimer.totalSeconds - presenter.gameTimer.remainingSeconds;
                    timerItem.isSpeak = true;
                    timerItem.value = speakingTimeInSecond - tick;
                    if (timerItem.value <= 0) {
                        timerItem.isSpeakOver = true;
                    }
                    return timerItem;
                }
            });
        }

        Observable<EmitItem> timerObservable = null;
        // When both phases exist, the witch states run only the action countdown, and every other
        // state runs the action countdown and then the speaking one through concat, which
        // subscribes to the second stream only after the first completes. When there is only a
        // speaking phase, that stream runs alone; when left_time is 0 or less, no timer is started
        // at all.
        if (actionTimerObservable != null && remainingSpeakTimerObservable != null) {
            if (CollectionUtil.containsIdentity(new GameState[]{
                    GameState.WitchCureAsk,
                    GameState.WitchCureShow,
                    GameState.WitchPoisonAsk,
                    GameState.WitchPoisonChoose,
                    GameState.WitchPoisonShow
            }, currentState)) {
                timerObservable = actionTimerObservable;
            } else {
                timerObservable = Observable.concat(actionTimerObservable, remainingSpeakTimerObservable);
            }
        } else if (remainingSpeakTimerObservable != null) {
            timerObservable = remainingSpeakTimerObservable;
        }

        if (timerObservable != null) {
            // The consumer runs on the main thread because both intervals emit on
            // AndroidSchedulers.mainThread, so it can update views directly.
            presenter.gameTimer.disposable = timerObservable.subscribe(new Consumer<EmitItem>() {
                @Override
                public void accept(EmitItem timerItem) throws Exception {
                    String tipText = ResUtil.getFormattedString(R.string.room_time_out_with_client, timerItem.value);
                    presenter.gameCenterBinding.layoutCenterTimer.tvSecond.setText(tipText);
                    presenter.gameCenterBinding.layoutCenterTimer.tvSecond.setTag(
                            R.id.tag_timer_remaining_time, timerItem.value);
                    // The action timeout fires once per action stream, on the tick that shows 1,
                    // before handleTimerTick runs.
                    if (timerItem.isLastSecond && actionTimeOutCallback != null) {
                        actionTimeOutCallback.onActionTimeOut();
                    }
                    handleTimerTick(activity, presenter, timerItem, speakTimeOutCallback);
                }
            });
        }
    }

    /**
     * Turn numbers start at 1. With a 5-entry array, turn 3 gives the entry at index 2, and turn 6
     * or above gives the digits, e.g. "6".
     */
    public static String getTurnName(int turn) {
        String[] turnName = ResUtil.getStringArray(R.array.room_turn);
        if (turn <= turnName.length) {
            return CollectionUtil.getElement(turnName, turn - 1);
        } else {
            return String.valueOf(turn);
        }
    }

    /**
     * 初始化定时器
     */
    public static void updateTimerView(final GameRoomActivity activity, final GameRoomPresenter presenter,
                                       CMD_2003_GameState stateCmd,
                                       GameState currentState,
                                       GameTime gameTime,
                                       final ISpeakTimeOutCallback speakTimeOutCallback,
                                       final IActionTimeOutCallback actionTimeOutCallback) {
        // The panel is made visible and the timers are started before the switch. For Unknown,
        // Wait, Ready and GameOver the panel is hidden again, but the timer subscription still
        // runs and keeps updating its text.
        presenter.gameCenterBinding.layoutCenterTimer.getRoot().setVisibility(View.VISIBLE);
        startTimers(activity, presenter, stateCmd, currentState, speakTimeOutCallback, actionTimeOutCallback);

        // 刷新提示文本
        WidgetUtil.applyCustomTypeface(presenter.gameCenterBinding.layoutCenterTimer.tvTip);
        switch (currentState) {
            case Unknown:
            case Wait:
            case Ready:
            case GameOver:
                presenter.gameCenterBinding.layoutCenterTimer.getRoot().setVisibility(View.GONE);
                break;
            case RolePre:
                presenter.gameCenterBinding.layoutCenterTimer.tvTip.
                        setText(R.string.game_confirm_role);
                break;
            case RoleDo:
                presenter.gameCenterBinding.layoutCenterTimer.tvTip.
                        setText(R.string.game_clear_card);
                break;
            case ConfirmCard:
                presenter.gameCenterBinding.layoutCenterTimer.tvTip.
                        setText(R.string.game_confirm_role);
                break;
            // The tip names the turn and the time of day (gameTime.name); the seconds are
            // shown by the countdown view, not here.
            default:
                String tipStr = ResUtil.getFormattedString(R.string.room_time_out,
                        getTurnName(stateCmd.turn), gameTime.name);
                presenter.gameCenterBinding.layoutCenterTimer.tvTip.
                        setText(tipStr);
                break;
        }
    }

    /**
     * 开启增加发言计时的动画
     */
    public static void startAddSpeakTimeAnim(final GameRoomActivity activity, final GameRoomPresenter presenter, final EmitItem emitItem) {
        // Repeats the guard from handleTimerTick: only a speaking tick showing 10 while the
        // presenter is in a speak state starts the pulse.
        if (emitItem.value == 10 && GameState.isSpeakState(presenter.currentState) && emitItem.isSpeak) {
            final View imgAddSpeakTime = activity.binding.gameCenter.layoutCenterTimer.imgAddSpeakTime;
            List<Animator> animatorList = new ArrayList<>();
            // One cycle grows and shrinks twice and then holds scale 1 for 300ms;
            // 140+140+139+279+300 gives 998ms, close to one timer tick.
            animatorList.add(createScaleAnimator(imgAddSpeakTime, 140, 1f, 1.2f));
            animatorList.add(createScaleAnimator(imgAddSpeakTime, 140, 1.2f, 1f));
            animatorList.add(createScaleAnimator(imgAddSpeakTime, 139, 1f, 1.2f));
            animatorList.add(createScaleAnimator(imgAddSpeakTime, 279, 1.2f, 1f));
            animatorList.add(createScaleAnimator(imgAddSpeakTime, 300, 1f, 1f));
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animatorList);
            // Restarting from onAnimationEnd makes the set loop; the restart is posted to the main
            // thread rather than called inside the callback.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            animatorSet.start();
                        }
                    });
                }
            });
            animatorSet.start();
            // The running set is stored in the view's tag so stopAddSpeakTimeAnim can find it
            // later.
            imgAddSpeakTime.setTag(animatorSet);
        }
    }

    public static void stopAddSpeakTimeAnim(final GameRoomActivity activity) {
        View imgAddSpeakTime = activity.binding.gameCenter.layoutCenterTimer.imgAddSpeakTime;
        if (imgAddSpeakTime.getTag() instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) imgAddSpeakTime.getTag();
            // Listeners are removed first because end() fires onAnimationEnd, which would
            // otherwise restart the loop.
            animatorSet.removeAllListeners();
            ((AnimatorSet) imgAddSpeakTime.getTag()).end();
            imgAddSpeakTime.setTag(null);
        }
    }

    /**
     * Per-tick hook for the two 10-second marks of a speaking phase; action-phase ticks have
     * isSpeak false, so they do nothing here.
     */
    public static void handleTimerTick(final GameRoomActivity activity,
                                       final GameRoomPresenter presenter,
                                       final EmitItem emitItem,
                                       final ISpeakTimeOutCallback speakTimeOutCallback) {
        if (emitItem.value == 10 && GameState.isSpeakState(presenter.currentState) && emitItem.isSpeak) {
            startAddSpeakTimeAnim(activity, presenter, emitItem);
        } else if (emitItem.speakTotal - emitItem.value == 10 && GameState.isSpeakState(presenter.currentState) && emitItem.isSpeak && presenter.gameStateCmd != null) {
            boolean wasAddedAMinuteLastState = false;
            // When lastStateKey matches the current state and turn, and its third value lies in
            // range, the speak-timeout callback is skipped.
            if (presenter.lastStateKey.first == presenter.currentState &&
                    presenter.lastStateKey.second == presenter.gameStateCmd.turn &&
                    MathUtil.isInRange(presenter.lastStateKey.third, emitItem.value, emitItem.speakTotal)) {
                wasAddedAMinuteLastState = true;
            }
            // Only the local player's own speech triggers the callback, and only when the
            // lastStateKey check above did not match.
            if (presenter.isSelfSpeaking() && !wasAddedAMinuteLastState && speakTimeOutCallback != null) {
                speakTimeOutCallback.onSpeakTimeOut();
            }
        }
    }
}
