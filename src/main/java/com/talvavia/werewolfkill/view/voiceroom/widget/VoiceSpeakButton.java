/*
 * Microphone button for a seated voice-room user, with three states kept in one field. A click is
 * routed by that state: Disable only shows a toast, Enable checks the record-audio permission and
 * then starts speaking (asking for the permission through the current activity when it is
 * missing), and Speaking stops. Starting and stopping act on the shared TRTC voice instance and
 * then report the change through setState4019. The set*State methods change only the look and the
 * state field and leave the microphone alone.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.databinding.VoiceRoomSpeakBtnNewBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class VoiceSpeakButton extends FrameLayout {
    private VoiceRoomSpeakBtnNewBinding binding;

    /**
     * Starts as Enable, but initView sets no icon, so the layout's own look shows until a
     * set*State method runs.
     */
    private State state = State.Enable;// 可用状态

    public VoiceSpeakButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void startSpeaking() {
        // Local audio is started only when it is off, so repeated starts only unmute the
        // microphone.
        if (!TrtcInstVoice.getInstance().isLocalAudioOn()) {
            TrtcInstVoice.getInstance().startLocalAudio();
        }
        TrtcInstVoice.getInstance().unmuteMic();

        // Argument 1 is sent when speaking starts and 2 when it stops, as in stopSpeaking.
        CommandOut commandOut = CmdGenerator.setState4019(1);
        SocketInstance.getInstance().sendCommand(commandOut);
    }

    private void stopSpeaking() {
        // Only mutes; local audio stays started, so the next start skips startLocalAudio.
        TrtcInstVoice.getInstance().muteMic();

        CommandOut commandOut = CmdGenerator.setState4019(2);
        SocketInstance.getInstance().sendCommand(commandOut);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = VoiceRoomSpeakBtnNewBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(clickListener);
    }

    public void disableSpeaking() {
        setDisabledState();
        stopSpeaking();
    }

    public void setDisabledState() {
        state = State.Disable;

        binding.imgClickSpeak.setVisibility(View.VISIBLE);
        binding.imgClickSpeak.setImageResource(R.mipmap.icon_speak_disable);
        binding.layoutSpeaking.setVisibility(GONE);
    }

    public State getState() {
        return state;
    }

    public void setEnabledState() {
        state = State.Enable;

        binding.imgClickSpeak.setVisibility(View.VISIBLE);
        binding.imgClickSpeak.setImageResource(R.mipmap.icon_speak_enable);
        binding.layoutSpeaking.setVisibility(GONE);
    }

    /**
     * Leaves an active speaker untouched; any other state, Disable included, returns to Enable.
     */
    public void refreshState() {
        if (state == State.Speaking) {
            return;
        }
        setEnabledState();
    }

    public void setSpeakingState() {
        state = State.Speaking;

        binding.imgClickSpeak.setVisibility(GONE);
        binding.layoutSpeaking.setVisibility(View.VISIBLE);
    }

    /**
     * 开始说话
     */
    public void beginSpeaking() {
        // Blocks while the forbidden-until time is later than the current server-relative time.
        // For example, until 5000 at time 4000 gives the toast and no state change, and at 6000
        // the user may speak.
        if (VoiceRoomEngine.instance().getForbiddenUntil() > TimeUtil.getElapsedSinceServerTime()) {
            ToastUtil.show2(ResUtil.getString(R.string.you_are_forbidden));
            return;
        }
        setSpeakingState();
        startSpeaking();
    }

    /**
     * 结束说话
     */
    public void endSpeaking() {
        setEnabledState();
        stopSpeaking();
    }

    public enum State {
        /**
         * 麦上用户状态
         */
        Enable, // 可以说，还未说
        Disable,
        Speaking; // 正在说话状态
    }

    // 处理麦上用户一般点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (state == State.Disable) {
                ToastUtil.showById(R.string.not_allow_speak_when_choice);
            } else if (state == State.Enable) {

                // With permission already granted, the click speaks at once and skips the
                // locked-seat check done in the request callback below.
                if (PermissionX.isGranted(WKApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                    beginSpeaking();
                    return;
                }

                Activity activity = ActivityHelper.getCurrentActivity();
                // When the current activity is not an AppCompatActivity, nothing is requested and
                // the click has no effect.
                if (activity instanceof AppCompatActivity) {
                    WKPermission.INSTANCE.requestAudioPermission(((AppCompatActivity) activity), (it) -> {
                        // After the request, speaking starts only if permission was granted and
                        // the user's own seat is not a key in lockedMics.
                        int y = VoiceRoomEngine.instance().getSelfSeat();
                        //判断是否被封麦
                        if (VoiceRoomEngine.instance().lockedMics.getValue().containsKey(y)) {
                            return null;
                        }
                        if (it) {
                            beginSpeaking();
                        }
                        return null;
                    });
                }
            } else if (state == State.Speaking) {
                // Both branches mute, send 2 and return to Enable; the host path just inlines what
                // endSpeaking does.
                if (VoiceRoomEngine.instance().isHost()) {
                    setEnabledState();
                    stopSpeaking();
                } else {
                    endSpeaking();
                }
            }
        }
    };

}
