/*
 * Applies each draw-and-guess state update to the room. It sets each seat's ready mark, status
 * label and score, and it sets the local player's keyword, countdown and recording flag. A null
 * state resets the ready mark and state label on every seat. One CountDownTimer field is shared
 * across calls, and each update either replaces it or cancels it, so only the latest timer runs.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.os.CountDownTimer;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DrawInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerDraw;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

public class VoiceObserverDrawInfo extends BaseObserver1<DrawInfo> {

    public VoiceRoomActivity activity;

    private DrawInfo lastInfo;

    public VoiceObserverDrawInfo(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(DrawInfo info) {

        // A null state restores the ready mark and status label on every seat but leaves the score
        // views as they are.
        if (info == null) {
            //对局活动结束，恢复默认状态
            for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
                VoiceSeatView voiceSeat = activity.seatViews[i];
                voiceSeat.setDrawReady(false);
                voiceSeat.setDrawState(null, false);
            }
            return;
        }

        // The center state view receives the update before the per-seat loop runs.
        activity.binding.layoutVoiceRoomCenter.drawStateView.updateDrawInfo(info);

        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            VoiceSeatView voiceSeat = activity.seatViews[i];
            // Seat views are matched to players by array index, so seat view i shows the player in
            // engine seat i.
            Player player = VoiceRoomEngine.instance().findPlayerBySeat(i);
            if (player == null) {
                voiceSeat.setDrawReady(false);
                voiceSeat.setDrawScore(0);
            } else {
                // 更新头像区域提示信息
                DrawInfo.Gamer gamer = info.gamerInfo.get(player.getUserId());
                // The ready mark needs three things: the player has an entry in gamerInfo, the
                // game is waiting, and that entry reports playing.
                voiceSeat.setDrawReady(gamer != null && info.isWaiting() && gamer.isPlaying());

                Integer score = info.roundScore.get(player.getUserId());
                // The current operator's label takes priority over a score: "guess" is shown in
                // state 2 and "paint" while drawing. In any other state the operator falls through
                // to the score check.
                if (info.curOperator == player.getUserId() && (info.isDrawing() || info.state == 2)) {
                    String tips = ResUtil.getString(info.state == 2 ? R.string.draw_status_guess : R.string.draw_status_paint);
                    voiceSeat.setDrawState(tips, true);
                } else if (score != null) {
                    // 显示猜对了
                    String successTips = ResUtil.getFormattedString(R.string.draw_status_result, score);
                    // An entry in roundScore for this round shows the guessed-correctly tip with
                    // that score, for example a score of 5 formatted into draw_status_result.
                    voiceSeat.showDrawGuessSuccess(successTips);
                } else {
                    // With no operator role and no round score, the seat's label is cleared.
                    voiceSeat.setDrawState(null, false);
                }

                // 分数
                if (gamer != null) {
                    // A seated player with no gamer entry shows a score of 0.
                    voiceSeat.setDrawScore(gamer.score);
                } else {
                    voiceSeat.setDrawScore(0);
                }
            }
        }

        // 自己的绘制状态
        UAHandlerDraw uaHandler = activity.findUAHandler(UAHandlerDraw.class);

        // A snapshot is requested only while drawing and only if the draw handler is registered on
        // the activity.
        if (info.isDrawing() && uaHandler != null) {
            uaHandler.requestSnapshot();
        }

        // On the local player's turn, the keyword is shown and the countdown restarts from the
        // time left in the update.
        if (info.isMyTurn()) {
            // 如果是自己的绘图，则显示自己的对局数据提示
            activity.binding.voiceRoomBottom.tvWord.setText(info.keyWord);
            // 同时启动倒计时
            startTimer(info.getLeftTimeMillis());
        } else {
            // Otherwise any running countdown is cancelled and the time text is hidden.
            resetTimer();
        }

        if (info.isMyTurn()) {
            // Recording is switched on only during the local player's turn and set false on every
            // other update.
            VoiceRoomEngine.instance().recordingEnabled.setValue(true);
        } else {
            VoiceRoomEngine.instance().recordingEnabled.setValue(false);
        }

        // State 2 resets the draw handler, if one is registered.
        if (info.state == 2 && uaHandler != null) {
            uaHandler.resetState();
        }

        lastInfo = info;
    }

    private CountDownTimer timer;

    /**
     * The previous timer is cancelled first, without hiding the text, so two timers never write to
     * tvTime.
     */
    private void startTimer(final long time) {
        stopTimer(false);
        // Ticks every 500 ms, so the shown second value refreshes at least once per second.
        timer = new CountDownTimer(time, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                activity.binding.voiceRoomBottom.tvTime.setVisibility(View.VISIBLE);
                // Integer division drops the fraction, so 12,700 ms left shows as 12 seconds.
                activity.binding.voiceRoomBottom.tvTime.setText(activity.getResources().getString(R.string.draw_time_left, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When the timer ends, the text is hidden but still takes up its space.
                activity.binding.voiceRoomBottom.tvTime.setVisibility(View.INVISIBLE);
            }
        };
        timer.start();
    }

    private void resetTimer() {
        stopTimer(true);
    }

    /**
     * resetText is true only from resetTimer. startTimer passes false so the text does not flicker
     * before the new timer's first tick.
     */
    private void stopTimer(boolean resetText) {
        if (timer != null) {
            timer.cancel();
        }
        if (resetText) {
            activity.binding.voiceRoomBottom.tvTime.setVisibility(View.INVISIBLE);
        }
    }

}
