/*
 * Voice button with a built-in barrage button, driven by a SpeakState of Barrage, Enable, Speaking
 * or Forbid. User input only reports to the SpeakMicListener. Tapping imgClickSpeak or pressing
 * imgSpeakBtn asks to start, after a record-audio permission check. Tapping layoutSpeaking or
 * releasing the press asks to stop. The host then changes state through startSpeaking,
 * stopSpeaking, forbidSpeak, showBarrage or resetState, each of which updates what is shown, and
 * some of which also notify every SpeakLossListener. The game mic switch from UserSettingProvider
 * picks between the press-and-hold button and the tap-to-start and tap-to-stop pair.
 */
package com.talvavia.werewolfkill.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.WidgetSpeakDanmuButtonBinding;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 自带弹幕的语音按钮
 */
public class GameSpeakButton extends FrameLayout {
    private WidgetSpeakDanmuButtonBinding binding;
    // 说话状态
    private SpeakState speakState = SpeakState.Enable;
    // 说话动画
    private AnimationDrawable speakingAnimation;
    private List<SpeakLossListener> lossListeners = new ArrayList<>();
    /**
     * Only one mic listener is kept. release sets it to null, after which taps and presses notify
     * nothing.
     */
    private SpeakMicListener micListener;

    public GameSpeakButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = WidgetSpeakDanmuButtonBinding.inflate(inflater, this);

        // The imgSpeaking drawable must be an AnimationDrawable, or this cast throws.
        this.speakingAnimation = (AnimationDrawable) this.binding.imgSpeaking.getDrawable();

        // 点击准备说话
        this.binding.imgClickSpeak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSpeakState() == SpeakState.Forbid) {
                    return;
                }
                // Without the record-audio permission the tap only asks for it. The callback does
                // nothing, so the user taps again after granting.
                if (PermissionX.isGranted(WKApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                    GameSpeakButton.this.notifyMicStart();
                } else {
                    WKPermission.INSTANCE
                            .requestAudioPermission((AppCompatActivity) ActivityHelper.getLatestActivity(), (granted) -> {
                                return null;
                            });
                }
            }
        });

        // 点击结束说话
        this.binding.layoutSpeaking.setOnClickListener(this::onSpeakingClicked);


        // 长按开始说话
        this.binding.imgSpeakBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false while Forbid leaves the touch unconsumed.
                if (GameSpeakButton.this.getSpeakState() == SpeakState.Forbid) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (PermissionX.isGranted(WKApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                            GameSpeakButton.this.notifyMicStart();
                        } else {
                            WKPermission.INSTANCE
                                    .requestAudioPermission((AppCompatActivity) ActivityHelper.getLatestActivity(), (granted) -> {
                                        return null;
                                    });
                            // Returning false on ACTION_DOWN means this listener gets no later
                            // events of the gesture, so no stop follows a start that never
                            // happened.
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL also stops, so a press taken over by a parent still ends the speech.
                    case MotionEvent.ACTION_CANCEL:
                        GameSpeakButton.this.notifyMicStop();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Tapping the speaking layout only asks the mic listener to stop; the host changes the state.
     */
    private void onSpeakingClicked(View view) {
        this.notifyMicStop();
    }


    // 此方法更新画面
    private void updateViews() {
        // Speaking changes only imgSpeakBtn. Enable and Forbid also set imgClickSpeak and stop the
        // animation.
        switch (speakState) {
            case Enable:
                binding.imgSpeakBtn.setImageResource(R.mipmap.game_speak_button_img_speak_btn_2);
                binding.imgClickSpeak.setImageResource(R.mipmap.game_speak_button_img_click_speak);
                if (speakingAnimation.isRunning()) {
                    speakingAnimation.stop();
                }
                break;
            case Speaking:
                binding.imgSpeakBtn.setImageResource(R.mipmap.game_speak_button_img_speak_btn_3);

                if (speakingAnimation != null) {
                    // The animation runs only when the mic switch is off, which is when
                    // updateButtonVisibility shows layoutSpeaking.
                    if (!UserSettingProvider.getInstance().isGameMicSwitchOn()) {
                        speakingAnimation.start();
                    } else {
                        speakingAnimation.stop();
                    }
                }
                break;
            case Forbid:
                binding.imgSpeakBtn.setImageResource(R.mipmap.game_speak_button_img_speak_btn);
                binding.imgClickSpeak.setImageResource(R.mipmap.game_speak_button_img_click_speak_2);
                if (speakingAnimation.isRunning()) {
                    speakingAnimation.stop();
                }
                break;
            default:
                break;
        }
    }

    private void notifyMicStart() {
        if (micListener != null) {
            micListener.onStartSpeak();
        }
    }

    private void notifyMicStop() {
        if (micListener != null) {
            micListener.onStopSpeak();
        }
    }

    /**
     * Only assigns the state; callers refresh the views themselves.
     */
    private void setSpeakState(SpeakState state) {
        speakState = state;
    }

    // 只有Speaking状态才回调onSpeakEnd
    public void stopSpeaking() {
        // From Forbid or Barrage it also returns to Enable, with no listener call.
        if (speakState == SpeakState.Speaking) {
            CollectionUtil.forEachItem(lossListeners, new Executor<SpeakLossListener>() {
                @Override
                public void execute(SpeakLossListener listener) {
                    listener.onSpeakEnd();
                }
            });
        }
        setSpeakState(SpeakState.Enable);
        updateViews();
        updateButtonVisibility();
    }


    // 不在说话时才重置
    public void resetIfNotSpeaking() {
        // From Enable, Forbid or Barrage this ends in Enable with no listener calls, since
        // stopSpeaking only notifies while Speaking.
        if (speakState == SpeakState.Speaking) {//返回
            return;
        }
        stopSpeaking();
    }

    // 禁言.
    public void forbidSpeak() {
        // Listeners run before the state changes, so getSpeakState inside onSpeakForbidden still
        // returns the previous state.
        CollectionUtil.forEachItem(lossListeners, new Executor<SpeakLossListener>() {
            @Override
            public void execute(SpeakLossListener listener) {
                listener.onSpeakForbidden();
            }
        });
        setSpeakState(SpeakState.Forbid);
        updateViews();
        updateButtonVisibility();
    }


    // 开始说话
    public void startSpeaking() {
        // No listener is told of the start.
        setSpeakState(SpeakState.Speaking);
        updateViews();
        updateButtonVisibility();
    }

    public SpeakState getSpeakState() {
        return speakState;
    }


    // 释放资源 1:回调lossListener 2:释放micListener
    public void release() {
        // Only a speaking button sends onSpeakRelease, and the loss listeners stay registered.
        if (this.speakState == SpeakState.Speaking) {
            CollectionUtil.forEachItem(lossListeners, new Executor<SpeakLossListener>() {
                @Override
                public void execute(SpeakLossListener listener) {
                    if (listener != null) {
                        listener.onSpeakRelease();
                    }
                }
            });
        }
        this.micListener = null;
    }


    // listener: 添加一个SpeakLossListener
    public void addSpeakLossListener(SpeakLossListener lossListener) {
        lossListeners.add(lossListener);
    }

    public void showBarrage() {
        // 发言按钮全部隐藏
        binding.imgSpeakBtn.setVisibility(INVISIBLE);
        binding.layoutSpeaking.setVisibility(INVISIBLE);
        binding.imgClickSpeak.setVisibility(INVISIBLE);

        // 弹幕按钮可以显示
        binding.btnBarrage.setVisibility(VISIBLE);
        setSpeakState(SpeakState.Barrage);

        // Every non-null listener hears onSpeakEnd, whatever the previous state was.
        CollectionUtil.forEachItem(lossListeners, new Executor<SpeakLossListener>() {
            @Override
            public void execute(SpeakLossListener listener) {
                if (listener != null) {
                    listener.onSpeakEnd();
                }
            }
        });
    }

    // updateButtonVisibility : 根据state隐藏或者显示button
    public void updateButtonVisibility() {
        // 弹幕按钮隐藏
        binding.btnBarrage.setVisibility(INVISIBLE);
        // Mic switch on: imgSpeakBtn shows in every state, for press-and-hold. Switch off:
        // imgClickSpeak shows until speaking, then layoutSpeaking, for tap-to-start and
        // tap-to-stop. The barrage button is always hidden, so this undoes showBarrage.
        boolean hasMicPermission = UserSettingProvider.getInstance().isGameMicSwitchOn();

        if (speakState == SpeakState.Speaking) {
            binding.imgClickSpeak.setVisibility(INVISIBLE);
            binding.layoutSpeaking.setVisibility(hasMicPermission ? INVISIBLE : VISIBLE);
            binding.imgSpeakBtn.setVisibility(hasMicPermission ? VISIBLE : INVISIBLE);
        } else {
            binding.layoutSpeaking.setVisibility(INVISIBLE);
            binding.imgSpeakBtn.setVisibility(hasMicPermission ? VISIBLE : INVISIBLE);
            binding.imgClickSpeak.setVisibility(hasMicPermission ? INVISIBLE : VISIBLE);
        }
    }

    // 重置所有状态
    public void resetState() {
        // Speaking drops to Enable, Barrage is reapplied by showBarrage, and Enable or Forbid keep
        // their state and refresh.
        if (this.speakState == SpeakState.Speaking) {
            setSpeakState(SpeakState.Enable);
        }
        updateViews();

        if (this.speakState == SpeakState.Barrage) {
            showBarrage();
            return;
        } else {
            updateButtonVisibility();
        }
        // showBarrage already fires onSpeakEnd, so this runs only for the other states.
        CollectionUtil.forEachItem(lossListeners, new Executor<SpeakLossListener>() {
            @Override
            public void execute(SpeakLossListener listener) {
                listener.onSpeakEnd();
            }
        });
    }


    // 移除某个监听器
    public void removeSpeakLossListener(SpeakLossListener lossListener) {
        // ArrayList.remove drops only the first equal entry.
        lossListeners.remove(lossListener);
    }

    /**
     * 弹幕按钮中需要gamePresenter来获数据
     *
     * @param presenter
     */
    public void setData(GameRoomPresenter presenter) {
        this.binding.btnBarrage.setData(presenter);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setSpeakMicListener(SpeakMicListener micListener) {
        this.micListener = micListener;
    }


    public enum SpeakState {
        //返回弹幕状态
        Barrage,
        // 上麦不说话
        Enable,
        // 说话
        Speaking,
        // 禁言
        Forbid
    }

    public interface SpeakLossListener {
        // 结束说话,回到初始状态(比较特殊,停止动画,回复原始图片)
        void onSpeakEnd();

        // 禁言
        void onSpeakForbidden();

        // 释放资源
        void onSpeakRelease();
    }

    public interface SpeakMicListener {
        void onStartSpeak();

        void onStopSpeak();
    }
}
