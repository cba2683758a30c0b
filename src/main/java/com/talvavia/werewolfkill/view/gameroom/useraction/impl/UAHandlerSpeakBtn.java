/*
 * Drives push-to-talk for the local player. GameSpeakButton reports press and release through
 * SpeakMicListener. A press calls requestSpeak, which sends sendStateCode1021(1) and on success
 * runs onSpeakStarted: it unmutes TRTC audio, starts the mic animation, marks the button as
 * speaking, posts a SpeakerEvent and records presenter.lastStateKey. A release while Speaking, or
 * any of three loss callbacks, calls stopSpeak, which sends sendStateCode1021(2) and on success
 * runs onSpeakStopped: it mutes, hides the mic and posts the end event. Audio and UI change only
 * after a reply without an error.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.event.SpeakerEvent;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;
import com.talvavia.werewolfkill.widget.GameSpeakButton;

import org.greenrobot.eventbus.EventBus;

public class UAHandlerSpeakBtn extends AbsBaseUAHandler{

    /**
     * All three loss callbacks pass false, so the button's UI state is not reset from here.
     */
    private GameSpeakButton.SpeakLossListener speakLossListener = new GameSpeakButton.SpeakLossListener() {
        @Override
        public void onSpeakEnd() {
            stopSpeak(false);
        }

        @Override
        public void onSpeakForbidden() {
            stopSpeak(false);
        }

        @Override
        public void onSpeakRelease() {
            stopSpeak(false);
        }
    };

    public UAHandlerSpeakBtn(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private void onSpeakStarted() {
        // Local audio is started once, on the first successful speak, and only unmuted after that.
        if (!TrtcInstGame.getInstance().isLocalAudioStarted()) {
            TrtcInstGame.getInstance().startLocalAudio();
        }

        // 开始说话的处理方法
        TrtcInstGame.getInstance().unmuteLocalAudio();
        // The cast on the next line requires the imgMicrophone drawable to be an
        // AnimationDrawable; any other drawable throws ClassCastException.
        activity.binding.gameCenter.imgMicrophone.setVisibility(View.VISIBLE);
        ((AnimationDrawable)activity.binding.gameCenter.imgMicrophone.getDrawable()).start();

        activity.binding.layoutBottom.btnSpeak.startSpeaking();

        // post speak event
        SpeakerEvent event = new SpeakerEvent();
        // The start event uses getUidString, while the end event uses String.valueOf(getUid()).
        event.speakerId = UserInfoProvider.getInstance().getUidString();
        event.speaking = true;
        EventBus.getDefault().post(event);
        // lastStateKey records the state, the turn and the timer end time when speaking began.
        presenter.lastStateKey.first = presenter.currentState;
        if (null != presenter.gameStateCmd){
            // If gameStateCmd is null, the turn kept from before stays in place.
            presenter.lastStateKey.second = presenter.gameStateCmd.turn;
        }

        // The end time is read from the timer view's tag, with 0L as NumberUtil.toLong's fallback
        // value.
        presenter.lastStateKey.third = NumberUtil.toLong(presenter.gameCenterBinding.layoutCenterTimer.tvSecond.getTag(R.id.state_end_time_tag), 0L);
    }

    private void onSpeakStopped(boolean updateUiOnStopped) {
        // 结束说话的处理方法
        TrtcInstGame.getInstance().muteLocalAudio();
        activity.binding.gameCenter.imgMicrophone.setVisibility(View.GONE);
        ((AnimationDrawable)activity.binding.gameCenter.imgMicrophone.getDrawable()).stop();

        // Only onSpeakReleased passes true; the loss callbacks pass false.
        if (updateUiOnStopped) {
            activity.binding.layoutBottom.btnSpeak.resetState();
        }

        // post speak end event
        SpeakerEvent event2 = new SpeakerEvent();
        event2.speakerId = String.valueOf(UserInfoProvider.getInstance().getUid());
        event2.speaking = false;
        EventBus.getDefault().post(event2);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void init2() {
        // setData gives the button the presenter before any listener can fire.
        activity.binding.layoutBottom.btnSpeak.setData(presenter);
        activity.binding.layoutBottom.btnSpeak.addSpeakLossListener(this.speakLossListener);

        activity.binding.layoutBottom.btnSpeak.setSpeakMicListener(new GameSpeakButton.SpeakMicListener() {
            @Override
            public void onStartSpeak() {
                requestSpeak();
            }

            @Override
            public void onStopSpeak() {
                onSpeakReleased();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the loss listener keeps the button from calling stopSpeak on this handler after
        // it is destroyed.
        activity.binding.layoutBottom.btnSpeak.removeSpeakLossListener(this.speakLossListener);
    }

    public void requestSpeak() {
        // Argument 1 is used for the start request and 2 for the stop request; the request tag is
        // null for both.
        CommandOut command = CmdGenerator.sendStateCode1021(1);
        SocketInstance.getInstance().sendRequest(command,
                null, new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn in, AbsCmdInBody bodyIn, CmdInError error) {
                        // On error the local audio and UI stay muted and idle.
                        if (error != null) {
                            ToastUtil.show2(error.errStr);
                            return false;
                        }

                        // 开始说话
                        onSpeakStarted();

                        return false;
                    }

                    @Override
                    public void onDone() {
                        ToastUtil.showById(R.string.voice_room_list_empty);
                    }
                });
    }

    /**
     * 外部调用stopSpeak。比如SpeakLossListener的回调
     * @param updateUiOnStopped 是否重置说话按钮的UI
     */
    public void stopSpeak(boolean updateUiOnStopped) {
        CommandOut command = CmdGenerator.sendStateCode1021(2);
        SocketInstance.getInstance().sendRequest(command,
                null, new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn in, AbsCmdInBody bodyIn, CmdInError error) {
                        if (error != null) {
                            // On error the player is left unmuted locally, and the button state is
                            // unchanged.
                            ToastUtil.show2(error.errStr);
                            return false;
                        }

                        // 结束说话
                        onSpeakStopped(updateUiOnStopped);

                        return false;
                    }

                    @Override
                    public void onDone() {
                        ToastUtil.showById(R.string.voice_room_list_empty);
                    }
                });
    }

    public void onSpeakReleased() {
        // Stops only while the button reports Speaking, and passes true so the button resets its
        // UI.
        if (activity.binding.layoutBottom.btnSpeak.getSpeakState()
                == GameSpeakButton.SpeakState.Speaking) {
            stopSpeak(true);
        }
    }


}
