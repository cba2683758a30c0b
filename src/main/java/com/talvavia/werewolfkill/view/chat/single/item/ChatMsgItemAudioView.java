/*
 * Content view for voice messages: a play icon and a duration label whose width grows with clip
 * length. All audio rows in an activity share one AudioPlayChatMsgViewModel. A click asks it to
 * play this message, and while the view is attached it observes the model and redraws the icon on
 * each play-state change. The icon is tinted with textColor, so every color change also refreshes
 * the icon.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.ext.ExtAudio;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.databinding.ChatMsgItemAudioBinding;
import com.talvavia.werewolfkill.view.chat.audio.AudioPlayChatMsgViewModel;
import com.talvavia.werewolfkill.view.chat.audio.AudioPlayStat;

public class ChatMsgItemAudioView extends ChatMsgItemContentView implements Observer<AudioPlayStat<IChatMsg>> {
    /**
     * Frame animation for this view, shown and started when this message's play state is 2.
     */
    private final AnimationDrawable frameAnimation;
    private final ChatMsgItemAudioBinding binding;
    private final AudioPlayChatMsgViewModel viewModel;

    public ChatMsgItemAudioView(@NonNull Context context) {
        super(context);
        binding = ChatMsgItemAudioBinding.inflate(LayoutInflater.from(context), this, true);
        binding.getRoot().setOnClickListener(v -> this.onItemClick(v));

        Activity activity = ContextUtil.getActivity(context);
        // The ViewModel is scoped to the hosting activity, so all audio rows share one instance
        // and one play state; the context must resolve to a BaseActivity for the cast to succeed.
        viewModel = new ViewModelProvider((BaseActivity) activity).get(AudioPlayChatMsgViewModel.class);
        frameAnimation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.chat_msg_audio_play, null);
    }

    private void togglePlayback() {
        if (msg == null) return;
        //播放音频
        viewModel.playChatMsg(msg);
    }

    private void refreshPlayIcon() {
        int playState = viewModel.getStateOf(msg);
        // State 2 shows the animated frames; any other state shows the static icon.
        if (playState == 2) {
            binding.imageIv.setImageDrawable(frameAnimation);
            frameAnimation.start();
        } else if (playState == 1) {
            binding.imageIv.setImageResource(R.drawable.chat_msg_audio_play_focus_3);
        } else {
            binding.imageIv.setImageResource(R.drawable.chat_msg_audio_play_focus_3);
        }

        // The tint reads textColor, so both color hooks store the color before calling this
        // method.
        binding.imageIv.setColorFilter(textColor);
    }

    private void onItemClick(View v) {
        togglePlayback();
    }

    @Override
    protected void applyTextColor(int color) {
        binding.timeTv.setTextColor(color);
        this.textColor = color;

        refreshPlayIcon();
    }

    @Override
    protected void applyDefaultTextColor() {
        // The default color is main_green; storing it in textColor keeps the icon tint matched to
        // the label.
        int defaultColor = ResUtil.getColorById(R.color.main_green);
        binding.timeTv.setTextColor(defaultColor);
        this.textColor = defaultColor;

        refreshPlayIcon();
    }

    @Override
    protected void bindPayload() {
        ExtAudio audioExt = msg.getAudioExt();

        // The duration is in milliseconds and is shown in rounded whole seconds: 1500 ms gives 2
        // and 1400 ms gives 1.
        binding.timeTv.setText(ResUtil.getFormattedString(R.string.chat_msg_audio_time, Math.round(audioExt.getDuration() / 1000f)));
        if (textColor == 0) {
            //如果没设置文本颜色 使用默认绿色
            binding.timeTv.setTextColor(ResUtil.getColorById(R.color.main_green));
        } else {
            //如果设置了文本颜色 使用设置的颜色
            binding.timeTv.setTextColor(textColor);
        }

        //设置宽度
        ViewGroup.LayoutParams layoutParams = binding.timeTv.getLayoutParams();
        // Without layout params, the width step is skipped.
        if (layoutParams == null) return;
        // The width in dp rises from 48 by 0.0029333334 per ms, reaching 136 at 30000 ms and
        // capped there. For example, 10000 ms gives 48 + 29.3 = 77.3 dp.
        float width = audioExt.getDuration() > 30 * 1000 ? 136 : 48 + 0.0029333334f * audioExt.getDuration();
        layoutParams.width = DimenUtil.dp2px(width);
    }

    @Override
    protected void layoutAsSelf() {
        // Self side: the icon is pinned to the parent's start and not flipped, with the label
        // after it and its text at the start. The params are edited in place, hence the
        // requestLayout calls.
        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) binding.imageIv.getLayoutParams();
        imageParams.startToStart = 0;
        imageParams.endToEnd = -1;
        binding.imageIv.setScaleX(1);
        ConstraintLayout.LayoutParams timeParams = (ConstraintLayout.LayoutParams) binding.timeTv.getLayoutParams();
        timeParams.startToEnd = binding.imageIv.getId();
        timeParams.endToStart = -1;
        binding.timeTv.setGravity(Gravity.START);

        binding.timeTv.requestLayout();
        binding.imageIv.requestLayout();
    }

    @Override
    protected void layoutAsOther() {
        // Other side: the icon is pinned to the parent's end and flipped horizontally, with the
        // label before it and its text at the end.
        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) binding.imageIv.getLayoutParams();
        imageParams.startToStart = -1;
        imageParams.endToEnd = 0;
        binding.imageIv.setScaleX(-1);
        ConstraintLayout.LayoutParams timeParams = (ConstraintLayout.LayoutParams) binding.timeTv.getLayoutParams();
        timeParams.endToStart = binding.imageIv.getId();
        timeParams.startToEnd = -1;
        binding.timeTv.setGravity(Gravity.END);

        binding.timeTv.requestLayout();
        binding.imageIv.requestLayout();
    }

    @Override
    public void onChanged(AudioPlayStat<IChatMsg> playStat) {
        refreshPlayIcon();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Activity activity = ContextUtil.getActivity(getContext());
        // Observing only while attached keeps off-screen or detached rows from getting play
        // updates; the observer is removed again on detach.
        viewModel.observe((BaseActivity) activity, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        Activity activity = ContextUtil.getActivity(getContext());
        viewModel.removeObserver(this);

        super.onDetachedFromWindow();
    }


}
